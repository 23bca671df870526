/*
 * Declares the three string values allowed for cervical firmness: soft, medium and firm.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the cervical firmness. */
public @interface CervicalFirmness {
  String SOFT = "soft";
  String MEDIUM = "medium";
  String FIRM = "firm";
}
