/*
 * Collects field values and metadata for one data type, and turns them into a RawData only once
 * every required field has a value. Each value setter forwards to a shared FieldValues helper,
 * which validates the field and the value before storing it, and then returns getThis() so calls
 * chain with the concrete builder type. The metadata setters store the UID, update time, zone
 * offset and origin directly on this builder. build() checks the required fields and then
 * delegates to the subclass's getBuiltInstance().
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Base Builder of a {@link RawData}.
 *
 * @param <DataType> The subclass data type this builder can help create.
 * @param <Data> The corresponding built data
 * @param <Subclass> The exact subclass which extends {@link AbstractRawDataBuilder}
 */
public abstract class AbstractRawDataBuilder
    <Subclass extends AbstractRawDataBuilder<Subclass, Data, DataType>, Data extends RawData<DataType>, DataType extends com.google.android.libraries.healthdata.data.DataType> {

  /**
   * Fixed at construction; every setter validates against this data type.
   */
  public final DataType dataType;
  /**
   * Holds every value set through this builder; all setters and bulk puts write here, and build()
   * asks it which required fields are present.
   */
  public final FieldValues fieldValueSetterHelper = new FieldValues();

  /**
   * Stays at the epoch until setUpdatedTime is called.
   */
  public Instant updateTime = Instant.EPOCH;

  /**
   * Null until setUid succeeds, and setUid succeeds only once.
   */
  public String uid;
  /**
   * Null until setZoneOffset succeeds; a failed call leaves it null.
   */
  public ZoneOffset zoneOffset;
  /**
   * Defaults to every origin; setDataOrigin stores whatever it is given, null included, with no
   * check.
   */
  public DataOrigin dataOrigin = DataOrigin.all();

  /**
   * Creates a builder for producing data of the specified data type.
   *
   * @param dataType Type of the data to build.
   */
  public AbstractRawDataBuilder(DataType dataType) {
    // Not null-checked here, but every setter and build() read it, so a null type fails on first
    // use.
    this.dataType = dataType;
  }

  /** Sets the {@link DataOrigin} for the built data. */
  public Subclass setDataOrigin(DataOrigin dataOrigin) {
    // Replaces any earlier origin; unlike the UID and the zone offset, it may be set any number of
    // times.
    this.dataOrigin = dataOrigin;
    return getThis();
  }

  /**
   * Sets the value for a double field
   *
   * <p>This is only accepted for data types that has only one required field. If the required field
   * is of different type, {@link #setDoubleValue(DoubleField, double)} should be used instead.
   *
   * @param value The value to set
   */
  public Subclass setDoubleValue(double value) {
    // getSoleRequiredField throws IllegalStateException unless the data type has exactly one
    // required field and no optional ones.
    fieldValueSetterHelper.setDoubleValue(dataType, value);
    return getThis();
  }

  /**
   * Sets the value for a double field
   *
   * @param field The field on which to store the value
   * @param value The value to set
   */
  public Subclass setDoubleValue(DoubleField field, double value) {
    // Throws IllegalArgumentException if the field is not one of dataType's fields, is read-only,
    // or the value is outside its bounds; on failure nothing is stored.
    fieldValueSetterHelper.setDoubleValue(dataType, field, value);
    return getThis();
  }

  /**
   * Sets a double field without checking the validity of the value.
   *
   * @param field The field on which to store the value.
   * @param value The value to set.
   */
  public Subclass setDoubleValueUnchecked(DoubleField field, double value) {
    // The unchecked setter still requires the field to belong to the data type; the read-only flag
    // and range are not tested.
    fieldValueSetterHelper.setDoubleValueUnchecked(dataType, field, value);
    return getThis();
  }

  /**
   * Sets the value for a enum field
   *
   * @param field The field on which to store the value
   * @param value The value to set
   */
  public Subclass setEnumValue(EnumField field, String value) {
    // Rejects a field outside the data type, a read-only field, or a value not among the field's
    // allowed values, each with IllegalArgumentException.
    fieldValueSetterHelper.setEnumValue(dataType, field, value);
    return getThis();
  }

  /**
   * Sets the value for a enum field
   *
   * <p>This is only accepted for data types that has only one required field. If the required field
   * is of different type, {@link #setEnumValue(EnumField, String)} should be used instead.
   *
   * @param value The value to set
   */
  public Subclass setEnumValue(String value) {
    // Enum values must be among the field's allowed values, as in the two-argument form.
    fieldValueSetterHelper.setEnumValue(dataType, value);
    return getThis();
  }

  /**
   * Sets a enum field without checking the validity of the value.
   *
   * @param field The field on which to store the value.
   * @param value The value to set.
   */
  public Subclass setEnumValueUnchecked(EnumField field, String value) {
    // Only membership is checked, so any string is stored, including one outside the field's
    // allowed values.
    fieldValueSetterHelper.setEnumValueUnchecked(dataType, field, value);
    return getThis();
  }

  /**
   * Sets the value for a long field
   *
   * <p>This is only accepted for data types that has only one required field. If the required field
   * is of different type, {@link #setLongValue(LongField, long)} should be used instead.
   *
   * @param value The value to set
   */
  public Subclass setLongValue(long value) {
    // Follows the same single-field rule as setDoubleValue(double), but the sole field must be
    // exactly a LongField and the value must lie within its bounds.
    fieldValueSetterHelper.setLongValue(dataType, value);
    return getThis();
  }

  /**
   * Sets the value for a long field
   *
   * @param field The field on which to store the value
   * @param value The value to set
   */
  public Subclass setLongValue(LongField field, long value) {
    // Example: for a LongField bounded 0 to 100, 100 is stored and 101 throws
    // IllegalArgumentException, because both bounds are inclusive.
    fieldValueSetterHelper.setLongValue(dataType, field, value);
    return getThis();
  }

  /**
   * Sets a long field without checking the validity of the value.
   *
   * @param field The field on which to store the value.
   * @param value The value to set.
   */
  public Subclass setLongValueUnchecked(LongField field, long value) {
    fieldValueSetterHelper.setLongValueUnchecked(dataType, field, value);
    return getThis();
  }

  /**
   * Sets the value for a string field
   *
   * @param field The field on which to store the value
   * @param value The value to set
   */
  public Subclass setStringValue(StringField field, String value) {
    // Checks only that the field belongs to the data type; the value is stored without any range
    // or allowed-value test.
    fieldValueSetterHelper.setStringValue(dataType, field, value);
    return getThis();
  }

  /**
   * Sets the value for a string field
   *
   * <p>This is only accepted for data types that has only one required field. If the required field
   * is of different type, {@link #setStringValue(StringField, String)} should be used instead.
   *
   * @param value The value to set
   */
  public Subclass setStringValue(String value) {
    // Requires the data type's only field to be exactly a StringField, as getSoleRequiredField
    // checks.
    fieldValueSetterHelper.setStringValue(dataType, value);
    return getThis();
  }

  /**
   * Sets a string field without checking the validity of the value.
   *
   * @param field The field on which to store the value.
   * @param value The value to set.
   */
  public Subclass setStringValueUnchecked(StringField field, String value) {
    fieldValueSetterHelper.setStringValueUnchecked(dataType, field, value);
    return getThis();
  }

  /** Sets the unique identifier of the built data */
  public Subclass setUid(String uid) {
    // The UID can be set once: a second call fails this first precondition, before the emptiness
    // check runs.
    Preconditions.checkState(this.uid == null, "UID is read-only");
    // A null or empty UID throws IllegalArgumentException and leaves uid null, so a later valid
    // call can still succeed.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(uid), "UID cannot be null or empty");
    this.uid = uid;
    return getThis();
  }

  /** Sets the timestamp when the built data gets updated, truncated to milliseconds. */
  public Subclass setUpdatedTime(Instant updatedTime) {
    // Example: 10:00:00.123456789 is stored as 10:00:00.123. A null argument throws
    // NullPointerException here.
    this.updateTime = updatedTime.truncatedTo(ChronoUnit.MILLIS);
    return getThis();
  }

  /** Sets the time-zone for the built data */
  public Subclass setZoneOffset(ZoneOffset zoneOffset) {
    // Like the UID, the offset can be set once; a second call fails even with the same offset.
    Preconditions.checkState(this.zoneOffset == null, "ZoneOffset is read-only");
    // A null offset fails here, after the read-only check, so the field stays null and a later
    // valid call still works.
    Preconditions.checkArgument(zoneOffset != null, "ZoneOffset cannot be null");
    this.zoneOffset = zoneOffset;
    return getThis();
  }

  public final Subclass putDoubleValues(Map<DoubleField, Double> values) {
    // Bulk puts bypass the membership, read-only and range checks, and they overwrite keys that
    // are already set.
    fieldValueSetterHelper.putDoubleValues(values);
    return getThis();
  }

  /**
   * As with putDoubleValues, there is no allowed-value check, so the entries may hold strings the
   * field does not allow.
   */
  public final Subclass putEnumValues(Map<EnumField, String> values) {
    fieldValueSetterHelper.putEnumValues(values);
    return getThis();
  }

  public final Subclass putLongValues(Map<LongField, Long> values) {
    fieldValueSetterHelper.putLongValues(values);
    return getThis();
  }

  public final Subclass putStringValues(Map<StringField, String> values) {
    fieldValueSetterHelper.putStringValues(values);
    return getThis();
  }

  /** Builds the {@link RawData} instance. */
  public Data build() {
    // Ensure all required fields are set before building anything.
    for (Field field : dataType.getRequiredFields()) {
      // Covers required fields of every type; a type that isFieldSet does not recognise always
      // reads as unset.
      Preconditions.checkState(fieldValueSetterHelper.isFieldSet(field), "Required Field %s must be set", field.getName());
    }

    // Reached only when every required field reports set; building the Data itself is left to the
    // subclass.
    return getBuiltInstance();
  }

  /**
   * Called from build() after the required-field check; calling it directly skips that check.
   */
  public abstract Data getBuiltInstance();

  /**
   * Returns the concrete builder, so chained calls keep the subclass type.
   */
  public abstract Subclass getThis();
}
