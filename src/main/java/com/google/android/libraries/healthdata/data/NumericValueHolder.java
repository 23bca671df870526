/*
 * Getters for numeric field values, split into long and double variants; each variant has a
 * no-argument form, a per-field lookup returning a boxed value, and a map of all values keyed by
 * field.
 */
package com.google.android.libraries.healthdata.data;

import java.util.Map;

/** Holds the values of the {@link LongField}s and {@link DoubleField}s of a data type. */
public interface NumericValueHolder {
  DataType getDataType();

  boolean isFieldSet(Field field);

  Long getLongValue();

  Long getLongValue(LongField field);

  Map<LongField, Long> getLongValues();

  Double getDoubleValue();

  Double getDoubleValue(DoubleField field);

  Map<DoubleField, Double> getDoubleValues();
}
