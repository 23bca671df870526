/*
 * Lowercase snake-case string constants naming the sample a blood glucose reading came from;
 * annotation-type fields are implicitly public static final.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the blood glucose specimen source. */
public @interface SpecimenSource {
  String INTERSTITIAL_FLUID = "interstitial_fluid";
  String CAPILLARY_BLOOD = "capillary_blood";
  String PLASMA = "plasma";
  String SERUM = "serum";
  String TEARS = "tears";
  String WHOLE_BLOOD = "whole_blood";
}
