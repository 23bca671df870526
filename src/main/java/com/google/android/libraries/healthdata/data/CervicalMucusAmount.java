/*
 * Declares the three string values allowed for cervical mucus amount: light, medium and heavy.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the cervical mucus amount. */
public @interface CervicalMucusAmount {
  String LIGHT = "light";
  String MEDIUM = "medium";
  String HEAVY = "heavy";
}
