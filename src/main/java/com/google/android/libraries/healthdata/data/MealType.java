/*
 * Lowercase string constants naming meal types; annotation-type fields are implicitly public
 * static final.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the meal type. */
public @interface MealType {
  String BREAKFAST = "breakfast";
  String LUNCH = "lunch";
  String DINNER = "dinner";
  String SNACK = "snack";
}
