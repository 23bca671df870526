/*
 * String constants for when a measurement was taken relative to a meal, written in lowercase snake
 * case.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of a measurement's relation to a meal. */
public @interface RelationToMeal {
  String GENERAL = "general";
  String FASTING = "fasting";
  String BEFORE_MEAL = "before_meal";
  String AFTER_MEAL = "after_meal";
}
