/*
 * Lowercase snake-case string constants naming how a VO2 max value was measured, with other as the
 * value for any method not listed.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the VO2 max measurement method. */
public @interface Vo2MaxMeasurementMethod {
  String METABOLIC_CART = "metabolic_cart";
  String HEART_RATE_RATIO = "heart_rate_ratio";
  String COOPER_TEST = "cooper_test";
  String MULTISTAGE_FITNESS_TEST = "multistage_fitness_test";
  String ROCKPORT_FITNESS_TEST = "rockport_fitness_test";
  String OTHER = "other";
}
