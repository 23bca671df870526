/*
 * Holds one immutable timestamped sample: a data type, ids, an origin, an optional zone offset, an
 * update time, a time, and four maps of typed field values keyed by field. Instances come either
 * from Builder, whose inherited fieldValueSetterHelper supplies the maps, or from the
 * Bundle-taking constructor that SampleDataCreator calls when unparceling. writeToParcel writes
 * eleven numbered fields that the creator's ids mirror. It stores times as epoch milliseconds and
 * turns the value maps into Bundles through DataValueHelper. Views that depend on a time zone fall
 * back to the device's default zone when no offset is stored.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.collect.ImmutableMap;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * A class representing sampled data of one of the types in {@link SampleDataType}, with
 * {@link Field} attributes. Constructed with the
 * {@link SampleData.Builder}. Fields can only be of the following types:
 * {@code LongField}, {@code DoubleField}, {@code StringField},
 * {@code EnumField}.
 *
 * @see SampleData.Builder
 * @see SampleDataType
 *
 */
public final class SampleData extends AbstractSafeParcelable
    implements RawData<SampleDataType>, NumericValueHolder, StringValueHolder, EnumValueHolder {

  /** Builder class for SampleData. */
  public static final class Builder extends
      AbstractRawDataBuilder<Builder, SampleData, SampleDataType> {

    /**
     * Write-once: it stays null until setOriginSeriesUid succeeds, and a second call fails.
     */
    public String originSeriesUid;
    /**
     * Required; getBuiltInstance refuses to build while this is null.
     */
    public Instant time;
    /**
     * Creates a {@link Builder} for the data type.

     * @param dataType the dataType
     */
    public Builder(SampleDataType dataType) {
      super(dataType);
    }

    /**
     * Sets the originSeriesUid of this SampleData object. Optional.
     *
     * <p>Once set this field is read only.
     *
     * @param originSeriesUid the seriesUid
     * @return This Builder.
     */
    public Builder setOriginSeriesUid(String originSeriesUid) {
      // The first check throws IllegalStateException on any second call. The next one throws
      // IllegalArgumentException for null or "", so the field can never hold an empty id.
      Preconditions.checkState(this.originSeriesUid == null, "Origin series UID is read only");
      Preconditions.checkArgument(!Strings.isNullOrEmpty(originSeriesUid), "Origin series UID cannot be null or empty");
      this.originSeriesUid = originSeriesUid;
      return this;
    }

    /**
     * Sets the time of the SampleData being built, truncated to milliseconds. This method is
     * required.
     *
     * @param time the time of the sample, represented as an {@link Instant}
     * @return This Builder.
     */
    public Builder setTime(Instant time) {
      // Truncation keeps whole milliseconds, so 10.123456789 s becomes 10.123 s. That matches the
      // toEpochMilli form used when parceling, so a round trip does not change the time. A null
      // argument throws here.
      this.time = time.truncatedTo(ChronoUnit.MILLIS);
      return this;
    }

    /**
     * Creates and returns a new {@link SampleData} object from this builder.
     *
     * @return the new object.
     */
    @Override
    public SampleData getBuiltInstance() {
      // Only the time is checked here, and anything else is left to the inherited build path.
      Preconditions.checkState(time != null, "time must be set");
      return new SampleData(this);
    }

    /**
     * Returns this builder typed as Builder, the self type given to AbstractRawDataBuilder.
     */
    public Builder getThis() {
      return this;
    }
  }

  /**
   * Used by Android to unparcel; the ids it reads must stay in step with writeToParcel.
   */
  public static final Parcelable.Creator<SampleData> CREATOR = new SampleDataCreator();
  public final SampleDataType dataType;
  public final String uid;
  public final String originSeriesUid;
  public final DataOrigin dataOrigin;
  public final ZoneOffset zoneOffset;
  public final Instant updateTime;
  public final Instant time;
  /**
   * Each map holds only the fields that were set, and isFieldSet tests membership in these maps.
   */
  public final ImmutableMap<LongField, Long> longValues;
  public final ImmutableMap<DoubleField, Double> doubleValues;
  public final ImmutableMap<EnumField, String> enumValues;
  public final ImmutableMap<StringField, String> stringValues;

  /**
   * Copies the builder's state; the four value maps come from the builder's
   * fieldValueSetterHelper.
   */
  public SampleData(Builder builder) {
    this.dataType = builder.dataType;
    this.uid = builder.uid;
    this.originSeriesUid = builder.originSeriesUid;
    this.dataOrigin = builder.dataOrigin;
    this.zoneOffset = builder.zoneOffset;
    this.updateTime = builder.updateTime;
    this.time = builder.time;
    this.longValues = builder.fieldValueSetterHelper.getLongValues();
    this.doubleValues = builder.fieldValueSetterHelper.getDoubleValues();
    this.enumValues = builder.fieldValueSetterHelper.getEnumValues();
    this.stringValues = builder.fieldValueSetterHelper.getStringValues();
  }

  /**
   * Unparceling constructor: the type arrives as a name, times as epoch milliseconds, and values
   * as Bundles that DataValueHelper decodes against the resolved type.
   */
  public SampleData(
      String dataTypeName,
      String uid,
      String originSeriesUid,
      DataOrigin origin,
      Integer zoneOffsetSeconds,
      long updateTimeMillis,
      long timeMillis,
      Bundle longValues,
      Bundle doubleValues,
      Bundle enumValues,
      Bundle stringValues) {
    this.dataType = SampleDataTypes.fromName(dataTypeName);
    this.uid = uid;
    this.originSeriesUid = originSeriesUid;
    this.dataOrigin = origin;
    // A null offset stays null, so getZoneOffset later falls back to the device zone. For example,
    // 3600 becomes +01:00.
    this.zoneOffset =
        zoneOffsetSeconds == null ? null : ZoneOffset.ofTotalSeconds(zoneOffsetSeconds);
    this.updateTime = TimeConversions.toInstant(updateTimeMillis);
    this.time = TimeConversions.toInstant(timeMillis);
    this.longValues =
        DataValueHelper.longValuesFromBundle(SampleDataTypes.fromName(dataTypeName), longValues);
    this.doubleValues =
        DataValueHelper.doubleValuesFromBundle(
            SampleDataTypes.fromName(dataTypeName), doubleValues);
    this.enumValues =
        DataValueHelper.enumValuesFromBundle(SampleDataTypes.fromName(dataTypeName), enumValues);
    this.stringValues =
        DataValueHelper.stringValuesFromBundle(
            SampleDataTypes.fromName(dataTypeName), stringValues);
  }

  public static Builder builder(SampleDataType dataType) {
    return new Builder(dataType);
  }

  /**
   * Gives "" for an unset field and "name = value, " otherwise. toString relies on that trailing
   * ", " to trim the last separator.
   */
  private String describeField(com.google.android.libraries.healthdata.data.Field field) {
    if (!isFieldSet(field)) {
      return "";
    }

    String keyValuePair = field.getName() + " = ";
    if (field instanceof LongField) {
      keyValuePair += longValues.get(field);
    } else if (field instanceof DoubleField) {
      keyValuePair += doubleValues.get(field);
    } else if (field instanceof EnumField) {
      keyValuePair += enumValues.get(field);
    } else if (field instanceof StringField) {
      keyValuePair += stringValues.get(field);
    }

    return keyValuePair + ", ";
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof SampleData)) {
      return false;
    }

    SampleData other = (SampleData) obj;
    // Every field takes part, including originSeriesUid and the nullable zoneOffset, so a stored
    // offset and a derived default offset are not equal.
    return
        Objects.equals(this.updateTime, other.updateTime)
        && Objects.equals(this.time, other.time)
        && Objects.equals(this.dataType, other.dataType)
        && Objects.equals(this.uid, other.uid)
        && Objects.equals(this.originSeriesUid, other.originSeriesUid)
        && Objects.equals(this.dataOrigin, other.dataOrigin)
        && Objects.equals(this.zoneOffset, other.zoneOffset)
        && Objects.equals(this.longValues, other.longValues)
        && Objects.equals(this.doubleValues, other.doubleValues)
        && Objects.equals(this.enumValues, other.enumValues)
        && Objects.equals(this.stringValues, other.stringValues);
  }

  /** Returns the origin of this data. */
  @Override
  public DataOrigin getDataOrigin() {
    return this.dataOrigin;
  }

  /** Returns the data type. */
  @Override
  public SampleDataType getDataType() {
    return dataType;
  }

  @Override
  public Double getDoubleValue() {
    // The return value is discarded, so the call matters only for any check it makes on the data
    // type before the sole double value is read.
    FieldValues.getSoleRequiredField(getDataType(), DoubleField.class);
    return DataValueHelper.getSoleDoubleValue(doubleValues);
  }

  @Override
  public Double getDoubleValue(DoubleField field) {
    return DataValueHelper.getDoubleValue(doubleValues, field);
  }

  @Override
  public Map<DoubleField, Double> getDoubleValues() {
    return doubleValues;
  }

  @Override
  public String getEnumValue() {
    // Same pattern as getDoubleValue: the field lookup runs only for its check, then the single
    // enum value is read.
    FieldValues.getSoleRequiredField(getDataType(), EnumField.class);
    return DataValueHelper.getSoleEnumValue(enumValues);
  }

  @Override
  public String getEnumValue(EnumField field) {
    return DataValueHelper.getEnumValue(enumValues, field);
  }

  @Override
  public Map<EnumField, String> getEnumValues() {
    return enumValues;
  }

  /** Gets the local date and time of the time. */
  public LocalDateTime getLocalDateTime() {
    // Uses getZoneOffset, so a sample without a stored offset renders in the device's offset at
    // its time.
    return getTime().atZone(getZoneOffset()).toLocalDateTime();
  }

  @Override
  public Long getLongValue() {
    // Same pattern for the single long value.
    FieldValues.getSoleRequiredField(getDataType(), LongField.class);
    return DataValueHelper.getSoleLongValue(longValues);
  }

  @Override
  public Long getLongValue(LongField field) {
    return DataValueHelper.getLongValue(longValues, field);
  }

  @Override
  public Map<LongField, Long> getLongValues() {
    return longValues;
  }

  public String getOriginSeriesUid() {
    return originSeriesUid;
  }

  @Override
  public String getStringValue() {
    // Same pattern for the single string value.
    FieldValues.getSoleRequiredField(getDataType(), StringField.class);
    return DataValueHelper.getSoleStringValue(stringValues);
  }

  @Override
  public String getStringValue(StringField field) {
    return DataValueHelper.getStringValue(stringValues, field);
  }

  @Override
  public Map<StringField, String> getStringValues() {
    return stringValues;
  }

  /** Returns the Time of this data. */
  public Instant getTime() {
    return time;
  }

  @Override
  public String getUid() {
    return this.uid;
  }

  @Override
  public Instant getUpdateTime() {
    return this.updateTime;
  }

  @Override
  public ZoneOffset getZoneOffset() {
    // With no stored offset, the device's default zone gives the offset at the sample's time, so a
    // daylight-saving shift between then and now does not move it.
    return zoneOffset == null ? ZoneId.systemDefault().getRules().getOffset(getTime()) : zoneOffset;
  }

  /** Gets the zoned date and time. */
  public ZonedDateTime getZonedDateTime() {
    // Uses the same offset rule as getZoneOffset, so a sample without a stored offset is placed in
    // the device's offset at that instant.
    return getTime().atZone(getZoneOffset());
  }

  @Override
  public int hashCode() {
    // Leaves out originSeriesUid, which is allowed: objects that equals calls equal still hash
    // alike, because equals checks a superset.
    return java.util.Arrays.hashCode(new Object[]{
        dataType, uid, dataOrigin, zoneOffset, updateTime, time,
        longValues, doubleValues, enumValues, stringValues
    });
  }

  /**
   * Picks the map by the field's kind. A Field of any other kind is reported unset rather than
   * throwing.
   */
  @Override
  public boolean isFieldSet(com.google.android.libraries.healthdata.data.Field field) {
    ImmutableMap<?, ?> map;
    if (field instanceof LongField) {
      map = longValues;
    } else if (field instanceof DoubleField) {
      map = doubleValues;
    } else if (field instanceof EnumField) {
      map = enumValues;
    } else if (field instanceof StringField) {
      map = stringValues;
    } else {
      return false;
    }
    return map.containsKey(field);
  }

  /**
   * Copies type, time, update time, origin and all values.
   */
  public Builder toBuilder() {
    // setTime truncates again, which changes nothing because the stored time is already in whole
    // milliseconds.
    Builder builder =
        SampleData.builder(getDataType())
            .setTime(getTime())
            .setDataOrigin(getDataOrigin())
            .putDoubleValues(getDoubleValues())
            .putLongValues(getLongValues())
            .putEnumValues(getEnumValues())
            .putStringValues(getStringValues());
    builder.setUpdatedTime(getUpdateTime());

    if (this.uid != null) {
      builder.setUid(getUid());
    }

    // Copied only when present, because setOriginSeriesUid rejects null.
    if (this.originSeriesUid != null) {
      builder.setOriginSeriesUid(getOriginSeriesUid());
    }

    // Copies only a stored offset. Calling getZoneOffset on a null one would pin the device's
    // derived offset into the copy and change equality.
    if (this.zoneOffset != null) {
      builder.setZoneOffset(getZoneOffset());
    }

    return builder;
  }

  @Override
  public String toString() {
    // Builds "type time (" plus one "name = value, " for each set field, required fields first and
    // then optional ones. For example, one set field count = 5 ends as "(count = 5)".
    StringBuilder stringBuilder = new StringBuilder(dataType.getName());
    stringBuilder.append(" ");
    stringBuilder.append(getTime());
    stringBuilder.append(" (");
    DataType resolvedType = getDataType();
    resolvedType.getRequiredFields().stream().forEach(
        requiredField -> stringBuilder.append(describeField(requiredField)));
    resolvedType.getOptionalFields().stream().forEach(
        optionalField -> stringBuilder.append(describeField(optionalField)));
    // Drops the trailing separator.
    stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each id here must match a case in SampleDataCreator. Times go out as epoch milliseconds, and
    // the zone offset goes out as total seconds.
    int dataPos = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    SafeParcelWriter.writeString(parcel, 2, getUid(), false);
    SafeParcelWriter.writeParcelable(parcel, 3, getDataOrigin(), flags, false);
    SafeParcelWriter.writeLongObject(parcel, 4, Long.valueOf(this.updateTime.toEpochMilli()), false);
    SafeParcelWriter.writeLongObject(parcel, 5, Long.valueOf(this.time.toEpochMilli()), false);
    SafeParcelWriter.writeBundle(parcel, 6, DataValueHelper.toLongBundle(longValues), false);
    SafeParcelWriter.writeBundle(parcel, 7, DataValueHelper.toDoubleBundle(doubleValues), false);
    SafeParcelWriter.writeBundle(parcel, 8, DataValueHelper.toEnumBundle(enumValues), false);
    SafeParcelWriter.writeBundle(parcel, 9, DataValueHelper.toStringBundle(stringValues), false);
    // With the final false, a null offset is left out of the parcel. The reader then keeps null
    // and the device-zone fallback still applies after the round trip.
    SafeParcelWriter.writeIntegerObject(parcel, 10, this.zoneOffset != null ? Integer.valueOf(this.zoneOffset.getTotalSeconds()) : null, false);
    SafeParcelWriter.writeString(parcel, 11, getOriginSeriesUid(), false);
    SafeParcelWriter.finishObjectHeader(parcel, dataPos);
  }
}
