/*
 * Stores the values set on a data type's fields in four maps, one for each kind of field, and
 * supplies the checked and unchecked setters that builders forward to. The double, long and enum
 * setters check, in order, that the field belongs to the data type, that it is writable, and that
 * the value is in range or allowed; they store the value only when every check passes. The
 * unchecked setters keep only the membership or single-field test, and the single-argument setters
 * find their field through getSoleRequiredField. The getters return immutable copies, and
 * isFieldSet reads the maps to say whether a field has a value.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility object that stores values for every field of an object.
 *
 * <p>This can be used by builders or exposing objects in their implementation.
 */
public final class FieldValues {
  /**
   * Each map is keyed by field, so putting the same field again replaces its earlier value.
   */
  public final Map<LongField, Long> longValues = new HashMap<>();
  public final Map<DoubleField, Double> doubleValues = new HashMap<>();
  public final Map<EnumField, String> enumValues = new HashMap<>();
  public final Map<StringField, String> stringValues = new HashMap<>();

  /**
   * Checks that the data type has exactly one required field and no optional fields, and that the
   * required field is of the same type as {@code cls}.
   */
  public static <F extends Field> F getSoleRequiredField(DataType dataType, Class<F> cls) {
    // Counts are taken from the data type's required and optional field sets, and a wrong shape
    // reports both counts in its message.
    long requiredFields = dataType.getRequiredFields().size();
    long optionalFields = dataType.getOptionalFields().size();
    // Example: one required and one optional field fails here, even when the required field has
    // the right class.
    if (requiredFields != 1 || optionalFields != 0) {
      throw new IllegalStateException(
          Strings.lenientFormat(
              "Expected single required Field %s, but has %s required Fields and %s optional Fields",
              cls.getSimpleName(),
              requiredFields,
              optionalFields));
    }
    // The count check above guarantees this set has exactly one element.
    Field field = Iterables.getOnlyElement(dataType.getRequiredFields());
    // Compares exact classes, so a subclass of cls is rejected.
    Preconditions.checkState(
        field.getClass().equals(cls),
        "The only required Field is not %s, but %s",
        cls.getSimpleName(),
        field.getClass().getSimpleName());
    // This cast cannot fail, since the class matched exactly above.
    return cls.cast(field);
  }

  /**
   * Example: for a field that allows pause and resume, a value of pause passes, while stop throws
   * IllegalArgumentException listing both allowed values.
   */
  public static void checkAllowedValue(EnumField enumField, String value) {
    Preconditions.checkArgument(
        enumField.getAllowedValues().contains(value),
        "Invalid value: must be one of supported values: %s, but is %s",
        enumField.getAllowedValues(),
        value);
  }

  /** Returns the values stored in {@link DoubleField}s. */
  public final ImmutableMap<DoubleField, Double> getDoubleValues() {
    // Returns a snapshot that later sets do not change; ImmutableMap.copyOf throws
    // NullPointerException if any key or value is null.
    return ImmutableMap.copyOf(doubleValues);
  }

  /** Returns the values stored in {@link EnumField}s. */
  public final ImmutableMap<EnumField, String> getEnumValues() {
    return ImmutableMap.copyOf(enumValues);
  }

  /** Returns the values stored in {@link LongField}s. */
  public final ImmutableMap<LongField, Long> getLongValues() {
    return ImmutableMap.copyOf(longValues);
  }

  /** Returns the values stored in {@link StringField}s. */
  public final ImmutableMap<StringField, String> getStringValues() {
    return ImmutableMap.copyOf(stringValues);
  }

  /**
   * Bulk puts skip the membership, read-only and range checks, and they overwrite existing keys.
   */
  public final void putDoubleValues(Map<DoubleField, Double> values) {
    // A null map throws NullPointerException from putAll; null keys or values inside it are stored
    // as given, since HashMap accepts them.
    doubleValues.putAll(values);
  }

  public final void putEnumValues(Map<EnumField, String> values) {
    enumValues.putAll(values);
  }

  public final void putLongValues(Map<LongField, Long> values) {
    longValues.putAll(values);
  }

  public final void putStringValues(Map<StringField, String> values) {
    stringValues.putAll(values);
  }

  /**
   * Throws IllegalStateException for the first missing field in the iteration order of
   * getRequiredFields().
   */
  public final void checkRequiredFieldsSet(DataType dataType) {
    for (Field field : dataType.getRequiredFields()) {
      // Only ranged fields are checked here.
      if (field instanceof RangedField) {
        // Only presence is checked here; stored values are not validated again.
        Preconditions.checkState(isFieldSet(field), "Required Field %s must be set", field.getName());
      }
    }
  }

  /**
   * Example: if a data type's only field is a required DoubleField bounded 0.0 to 100.0, a value
   * of 42.0 is stored under that field, while 120.0 throws IllegalArgumentException and leaves the
   * map unchanged.
   */
  public final void setDoubleValue(DataType dataType, double value) {
    // The field comes from the data type itself, so no membership precondition is needed.
    DoubleField field = getSoleRequiredField(dataType, DoubleField.class);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    // Preconditions run read-only first, then range, and the put comes last.
    FieldRanges.checkDoubleInRange(field, value);
    doubleValues.put(field, value);
  }

  public final void setDoubleValue(DataType dataType, DoubleField field, double value) {
    // Membership is tested first, so a field of another data type is reported as invalid before
    // its read-only flag is looked at.
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    FieldRanges.checkDoubleInRange(field, value);
    // Replaces any earlier value for the same field, so the last valid call wins.
    doubleValues.put(field, value);
  }

  public final void setDoubleValueUnchecked(DataType dataType, double value) {
    // In this unchecked variant, getSoleRequiredField still enforces the single-field shape, but the
    // read-only flag and range are not tested.
    DoubleField field = getSoleRequiredField(dataType, DoubleField.class);
    doubleValues.put(field, value);
  }

  /**
   * This unchecked variant keeps only the membership precondition.
   */
  public final void setDoubleValueUnchecked(DataType dataType, DoubleField field, double value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    doubleValues.put(field, value);
  }

  /**
   * Finds the sole EnumField, then checks that it is writable and that the value is allowed before
   * storing.
   */
  public final void setEnumValue(DataType dataType, String value) {
    EnumField field = getSoleRequiredField(dataType, EnumField.class);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    // Enum values are limited to the field's allowed values rather than to a numeric range.
    checkAllowedValue(field, value);
    enumValues.put(field, value);
  }

  public final void setEnumValue(DataType dataType, EnumField field, String value) {
    // The checks run in order: membership, read-only, then allowed value; the first one that fails
    // decides the exception message.
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    checkAllowedValue(field, value);
    enumValues.put(field, value);
  }

  public final void setEnumValueUnchecked(DataType dataType, EnumField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    // There is no allowed-value check, so a value outside getAllowedValues() is stored and later
    // returned by getEnumValues().
    enumValues.put(field, value);
  }

  /**
   * Works like setDoubleValue(DataType, double), but the sole field must be exactly a LongField
   * and is checked with checkLongInRange.
   */
  public final void setLongValue(DataType dataType, long value) {
    LongField field = getSoleRequiredField(dataType, LongField.class);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    FieldRanges.checkLongInRange(field, value);
    longValues.put(field, value);
  }

  public final void setLongValue(DataType dataType, LongField field, long value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    FieldRanges.checkLongInRange(field, value);
    longValues.put(field, value);
  }

  /**
   * Keeps the single-field shape check from getSoleRequiredField, but skips the read-only and
   * range checks.
   */
  public final void setLongValueUnchecked(DataType dataType, long value) {
    LongField field = getSoleRequiredField(dataType, LongField.class);
    longValues.put(field, value);
  }

  public final void setLongValueUnchecked(DataType dataType, LongField field, long value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    longValues.put(field, value);
  }

  /**
   * Requires the data type's only field to be exactly a StringField; the value is then stored with
   * no range or allowed-value test.
   */
  public final void setStringValue(DataType dataType, String value) {
    StringField field = getSoleRequiredField(dataType, StringField.class);
    field.isReadOnly();
    stringValues.put(field, value);
  }

  public final void setStringValue(DataType dataType, StringField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    field.isReadOnly();
    stringValues.put(field, value);
  }

  /**
   * Only membership is tested before the value is stored.
   */
  public final void setStringValueUnchecked(DataType dataType, StringField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    stringValues.put(field, value);
  }

  /**
   * Picks the map that matches the field's runtime type.
   */
  public final boolean isFieldSet(Field field) {
    // If one field class implemented several of these types, the first matching branch would win,
    // with LongField tried first.
    Map<? extends Field, ? extends Object> values;
    if (field instanceof LongField) {
      values = longValues;
    } else if (field instanceof DoubleField) {
      values = doubleValues;
    } else if (field instanceof EnumField) {
      values = enumValues;
    } else if (field instanceof StringField) {
      values = stringValues;
    } else {
      // Any other Field type is never reported as set, so a required field of such a type always
      // counts as missing.
      return false;
    }
    // Presence is decided by key, so a field stored with a null value still counts as set.
    return values.containsKey(field);
  }
}
