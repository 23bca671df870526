/*
 * Declares the string constants used as menstruation flow values, lightest first.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the menstruation flow. */
public @interface MenstruationFlow {
  String SPOTTING = "spotting";
  String LIGHT = "light";
  String MEDIUM = "medium";
  String HEAVY = "heavy";
}
