package com.google.android.libraries.healthdata.data;

import android.os.Bundle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.Map;
import java.util.stream.Collectors;

/**
 * A collection of helper methods for interacting with data values.
 */
public final class DataValueHelper {

  /**
   * Converts field based values to string key-based values.
   */
  public static <F extends Field, T> Map<String, T> transformValueMapToStringKey(
      Map<F, T> valueMap) {
    // Collectors.toMap throws IllegalStateException if two fields share a name and
    // NullPointerException on a null value, so names must be unique and values non-null.
    return valueMap.entrySet().stream()
        .collect(
            Collectors.toMap(x -> x.getKey().getName(), x -> x.getValue()));
  }

  /**
   * Gets a double-typed value using a field. Throws when the field doesn't exist.
   */
  public static double getDoubleValue(Map<DoubleField, Double> doubleValues, DoubleField field) {
    // A key mapped to null and an absent key look the same here; both throw.
    Double doubleValue = doubleValues.get(field);
    if (doubleValue == null) {
      throw new IllegalArgumentException("DoubleField " + field.getName() + " does not exist");
    }
    // Unboxing is safe because null was rejected above.
    return doubleValue;
  }

  /**
   * Gets the double-typed value for a data with single field value.
   */
  public static double getSoleDoubleValue(Map<DoubleField, Double> doubleValues) {
    // The map must be an ImmutableMap; any other Map implementation fails this cast with
    // ClassCastException. The same holds for the other getSole methods.
    return (Double) Iterables.getOnlyElement(((ImmutableMap) doubleValues).values());
  }

  /**
   * Gets a long-typed value using a field. Throws when the field doesn't exist.
   */
  public static long getLongValue(Map<LongField, Long> longValues, LongField field) {
    Long longValue = longValues.get(field);
    if (longValue == null) {
      throw new IllegalArgumentException("LongField " + field.getName() + " does not exist");
    }
    return longValue;
  }

  /**
   * Gets the long-typed value for a data with single field value.
   */
  public static long getSoleLongValue(Map<LongField, Long> longValues) {
    return (Long) Iterables.getOnlyElement(((ImmutableMap) longValues).values());
  }

  /**
   * Gets an enum-typed value using a field. Throws when the field doesn't exist.
   */
  public static String getEnumValue(Map<EnumField, String> enumValues, EnumField field) {
    String value = enumValues.get(field);
    if (value == null) {
      throw new IllegalArgumentException("EnumField " + field.getName() + " does not exist");
    }
    return value;
  }

  /**
   * Gets the enum-typed value for a data with single field value.
   */
  public static String getSoleEnumValue(Map<EnumField, String> enumValues) {
    return (String) Iterables.getOnlyElement(((ImmutableMap) enumValues).values());
  }

  /**
   * Gets a string-typed value using a field. Throws when the field doesn't exist.
   */
  public static String getStringValue(Map<StringField, String> stringValues, StringField field) {
    String value = stringValues.get(field);
    if (value == null) {
      throw new IllegalArgumentException("StringField " + field.getName() + " does not exist");
    }
    return value;
  }

  /**
   * Gets the string-typed value for a data with single field value.
   */
  public static String getSoleStringValue(Map<StringField, String> stringValues) {
    return (String) Iterables.getOnlyElement(((ImmutableMap) stringValues).values());
  }

  /**
   * Converts double field values into a bundle.
   */
  public static Bundle toDoubleBundle(Map<DoubleField, Double> doubleValues) {
    // The size is only a capacity hint; the bundle grows as needed.
    Bundle bundle = new Bundle(doubleValues.size());
    for (Map.Entry<DoubleField, Double> entry :
        ((ImmutableMap<DoubleField, Double>) doubleValues).entrySet()) {
      // The value is unboxed for putDouble, so a null value throws NullPointerException;
      // toLongBundle behaves the same way.
      bundle.putDouble(entry.getKey().getName(), entry.getValue());
    }
    return bundle;
  }

  /**
   * Converts enum field values into a bundle.
   */
  public static Bundle toEnumBundle(Map<EnumField, String> enumValues) {
    Bundle bundle = new Bundle(enumValues.size());
    for (Map.Entry<EnumField, String> entry :
        ((ImmutableMap<EnumField, String>) enumValues).entrySet()) {
      // Keys are field names, so fields sharing a name overwrite each other in the bundle.
      bundle.putString(entry.getKey().getName(), entry.getValue());
    }
    return bundle;
  }

  /**
   * Converts long field values into a bundle.
   */
  public static Bundle toLongBundle(Map<LongField, Long> longValues) {
    Bundle bundle = new Bundle(longValues.size());
    for (Map.Entry<LongField, Long> entry : ((ImmutableMap<LongField, Long>) longValues).entrySet()) {
      bundle.putLong(entry.getKey().getName(), entry.getValue());
    }
    return bundle;
  }

  /**
   * Converts string field values into a bundle.
   */
  public static Bundle toStringBundle(Map<StringField, String> stringValues) {
    Bundle bundle = new Bundle(stringValues.size());
    for (Map.Entry<StringField, String> entry :
        ((ImmutableMap<StringField, String>) stringValues).entrySet()) {
      bundle.putString(entry.getKey().getName(), entry.getValue());
    }
    return bundle;
  }

  /**
   * Converts from a bundle to a map of field values.
   */
  public static ImmutableMap<DoubleField, Double> doubleValuesFromBundle(
      DataType dataType, Bundle bundle) {
    ImmutableMap.Builder<DoubleField, Double> result = new ImmutableMap.Builder<>();
    // Every bundle key must name a field of dataType whose class matches the cast, or the cast
    // fails.
    for (String fieldName : bundle.keySet()) {
      DoubleField dataField = (DoubleField) dataType.getFieldFromName(fieldName);
      // Bundle.getDouble returns 0.0 when the key holds a value of another type, so a mistyped
      // entry is read as 0.0 rather than rejected.
      result.put(dataField, bundle.getDouble(fieldName));
    }
    return result.buildOrThrow();
  }

  /**
   * Converts from a bundle to a map of field values. Throws when a value is null.
   */
  public static ImmutableMap<EnumField, String> enumValuesFromBundle(
      DataType dataType, Bundle bundle) {
    ImmutableMap.Builder<EnumField, String> result = new ImmutableMap.Builder<>();
    for (String fieldName : bundle.keySet()) {
      EnumField dataField = (EnumField) dataType.getFieldFromName(fieldName);
      // getString returns null for a value of another type as well as for a null value, so both
      // cases throw below.
      String value = bundle.getString(fieldName);
      if (value == null) {
        throw new NullPointerException();
      }
      result.put(dataField, value);
    }
    return result.buildOrThrow();
  }

  /**
   * Converts from a bundle to a map of field values.
   */
  public static ImmutableMap<LongField, Long> longValuesFromBundle(
      DataType dataType, Bundle bundle) {
    ImmutableMap.Builder<LongField, Long> result = new ImmutableMap.Builder<>();
    for (String fieldName : bundle.keySet()) {
      LongField dataField = (LongField) dataType.getFieldFromName(fieldName);
      // As with doubles, a value of another type is read as the default 0L.
      result.put(dataField, bundle.getLong(fieldName));
    }
    return result.buildOrThrow();
  }

  /**
   * Converts from a bundle to a map of field values. Throws when a value is null.
   */
  public static ImmutableMap<StringField, String> stringValuesFromBundle(
      DataType dataType, Bundle bundle) {
    ImmutableMap.Builder<StringField, String> result = new ImmutableMap.Builder<>();
    for (String fieldName : bundle.keySet()) {
      StringField dataField = (StringField) dataType.getFieldFromName(fieldName);
      String value = bundle.getString(fieldName);
      if (value == null) {
        throw new NullPointerException();
      }
      result.put(dataField, value);
    }
    return result.buildOrThrow();
  }

  /** Formats the long and double values as "(name = value, ...)". */
  public static String formatNumericValues(NumericValueHolder holder) {
    Map<LongField, Long> longValues = holder.getLongValues();
    Map<DoubleField, Double> doubleValues = holder.getDoubleValues();
    // Long values are written before double values, e.g. longs {steps=10} and doubles {kcal=2.5}
    // give "(steps = 10, kcal = 2.5)".
    StringBuilder builder = new StringBuilder("(");
    longValues.forEach(
        (key, value) -> builder.append(key.getName()).append(" = ").append(value).append(", "));
    doubleValues.forEach(
        (key, value) -> builder.append(key.getName()).append(" = ").append(value).append(", "));
    // Removes the trailing ", ". When both maps are empty the builder holds only "(", and this
    // call throws StringIndexOutOfBoundsException, so at least one value is required.
    builder.delete(builder.length() - 2, builder.length());
    builder.append(")");
    return builder.toString();
  }
}
