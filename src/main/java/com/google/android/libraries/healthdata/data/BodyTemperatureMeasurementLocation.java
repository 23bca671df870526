/*
 * Declares the ten string values allowed for where a body temperature is measured, each a
 * lowercase body site with words joined by underscores.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of where a body temperature is measured. */
public @interface BodyTemperatureMeasurementLocation {
  String ARMPIT = "armpit";
  String FINGER = "finger";
  String FOREHEAD = "forehead";
  String MOUTH = "mouth";
  String RECTUM = "rectum";
  String TEMPORAL_ARTERY = "temporal_artery";
  String TOE = "toe";
  String EAR = "ear";
  String WRIST = "wrist";
  String VAGINA = "vagina";
}
