/*
 * Getters for string field values: a value with no argument, a per-field lookup, a map keyed by
 * field, and an isFieldSet check.
 */
package com.google.android.libraries.healthdata.data;

import java.util.Map;

/** Holds the values of the {@link StringField}s of a data type. */
public interface StringValueHolder {
  boolean isFieldSet(Field field);

  String getStringValue();

  String getStringValue(StringField field);

  Map<StringField, String> getStringValues();
}
