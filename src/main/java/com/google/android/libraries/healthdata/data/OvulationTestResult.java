/*
 * Lowercase string constants naming ovulation test outcomes; annotation-type fields are implicitly
 * public static final.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of an ovulation test result. */
public @interface OvulationTestResult {
  String NEGATIVE = "negative";
  String POSITIVE = "positive";
  String HIGH = "high";
  String INCONCLUSIVE = "inconclusive";
}
