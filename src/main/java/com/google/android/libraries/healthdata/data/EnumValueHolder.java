/*
 * Exposes stored enum values: the value of a sole field, the value of a given field, or all of
 * them as a map.
 */
package com.google.android.libraries.healthdata.data;

import java.util.Map;

/** Holds the values of the {@link EnumField}s of a data type. */
public interface EnumValueHolder {
  boolean isFieldSet(Field field);

  String getEnumValue();

  String getEnumValue(EnumField field);

  Map<EnumField, String> getEnumValues();
}
