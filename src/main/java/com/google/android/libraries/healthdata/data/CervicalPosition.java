/*
 * Declares the three string values allowed for cervical position: low, medium and high.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the cervical position. */
public @interface CervicalPosition {
  String LOW = "low";
  String MEDIUM = "medium";
  String HIGH = "high";
}
