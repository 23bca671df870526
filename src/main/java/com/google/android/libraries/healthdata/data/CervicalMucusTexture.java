/*
 * Declares the five string values allowed for cervical mucus texture, ranging from dry to egg
 * white.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the cervical mucus texture. */
public @interface CervicalMucusTexture {
  String DRY = "dry";
  String STICKY = "sticky";
  String CREAMY = "creamy";
  String WATERY = "watery";
  String EGG_WHITE = "egg_white";
}
