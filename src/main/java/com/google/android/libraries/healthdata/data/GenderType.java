/*
 * Declares the lowercase string constants accepted as gender values.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the gender. */
public @interface GenderType {
  String FEMALE = "female";
  String MALE = "male";
  String OTHER = "other";
}
