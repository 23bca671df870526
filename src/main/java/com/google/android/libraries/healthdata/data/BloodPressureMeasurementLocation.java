/*
 * Declares the four string values allowed for where blood pressure is measured: either wrist or
 * either upper arm.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of where a blood pressure is measured. */
public @interface BloodPressureMeasurementLocation {
  String LEFT_WRIST = "left_wrist";
  String RIGHT_WRIST = "right_wrist";
  String LEFT_UPPER_ARM = "left_upper_arm";
  String RIGHT_UPPER_ARM = "right_upper_arm";
}
