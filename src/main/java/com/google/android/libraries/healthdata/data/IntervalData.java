package com.google.android.libraries.healthdata.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.Objects;

/** An interval data entry. */
public final class IntervalData
    extends AbstractSafeParcelable
    implements RawData<IntervalDataType>, NumericValueHolder, StringValueHolder, EnumValueHolder {
  /** A builder to construct {@link IntervalData}. */
  public static final class Builder
      extends AbstractRawDataBuilder<Builder, IntervalData, IntervalDataType> {
    public Builder(IntervalDataType dataType) {
      super(dataType);
    }

    /**
     * Set the <code>endTime</code> for this {@link IntervalData}. The <code>endTime</code> is
     * mandatory and must be later than the <code>startTime</code>.
     *
     * <p>The <code>endTime</code> is truncated to milliseconds before being stored.
     */
    public Builder setEndTime(Instant endTime) {
      // Truncating here means toEpochMilli in writeToParcel drops nothing. For example,
      // 12:00:00.123456789Z is stored as 12:00:00.123Z before any comparison or write.
      this.endTime = endTime.truncatedTo(ChronoUnit.MILLIS);
      return this;
    }

    /**
     * Set the <code>startTime</code> for this {@link IntervalData}. The <code>startTime</code> is
     * mandatory and must be earlier than the <code>endTime</code>.
     *
     * <p>The <code>startTime</code> is truncated to milliseconds before being stored.
     */
    public Builder setStartTime(Instant startTime) {
      // Both bounds are cut to milliseconds before the order check in getBuiltInstance. A start of
      // .1234 and an end of .1238 both become .123, and the interval is then rejected as not
      // increasing.
      this.startTime = startTime.truncatedTo(ChronoUnit.MILLIS);
      return this;
    }

    public Builder getThis() {
      return this;
    }

    /**
     * Returns a valid built {@link IntervalData} instance based on current builder. Both
     * <code>startTime</code> and <code>endTime</code> must be set, and <code>startTime</code> must
     * be earlier than <code>endTime</code>.
     */
    @Override
    public IntervalData getBuiltInstance() {
      // The two null checks must come first, because isBefore on a null start or end would throw
      // NullPointerException instead of reporting the message below.
      Preconditions.checkState(startTime != null, "startTime must be set");
      Preconditions.checkState(endTime != null, "endTime must be set");
      // isBefore is strict, so an interval whose start equals its end is rejected.
      Preconditions.checkState(startTime.isBefore(endTime), "startTime must be earlier than endTime");
      return new IntervalData(this);
    }

    /** Start {@link Instant} of time interval. */
    public Instant startTime;

    /** End {@link Instant} of time interval. */
    public Instant endTime;
  }

  /** A helper method to create a new {@link Builder}. */
  public static Builder builder(IntervalDataType dataType) {
    return new Builder(dataType);
  }

  @Override
  public Map<LongField, Long> getLongValues() {
    return longValues;
  }

  @Override
  public Long getLongValue(LongField field) {
    return DataValueHelper.getLongValue(longValues, field);
  }

  @Override
  public Long getLongValue() {
    FieldValues.getSoleRequiredField(getDataType(), LongField.class);
    return DataValueHelper.getSoleLongValue(longValues);
  }

  @Override
  public Map<DoubleField, Double> getDoubleValues() {
    return doubleValues;
  }

  @Override
  public Double getDoubleValue(DoubleField field) {
    return DataValueHelper.getDoubleValue(doubleValues, field);
  }

  @Override
  public Double getDoubleValue() {
    FieldValues.getSoleRequiredField(getDataType(), DoubleField.class);

    return DataValueHelper.getSoleDoubleValue(doubleValues);
  }

  @Override
  public Map<EnumField, String> getEnumValues() {
    return enumValues;
  }

  @Override
  public String getEnumValue(EnumField field) {
    return DataValueHelper.getEnumValue(enumValues, field);
  }

  @Override
  public String getEnumValue() {
    FieldValues.getSoleRequiredField(getDataType(), EnumField.class);
    return DataValueHelper.getSoleEnumValue(enumValues);
  }

  @Override
  public Map<StringField, String> getStringValues() {
    return stringValues;
  }

  @Override
  public String getStringValue(StringField field) {
    return DataValueHelper.getStringValue(stringValues, field);
  }

  @Override
  public String getStringValue() {
    FieldValues.getSoleRequiredField(getDataType(), StringField.class);
    return DataValueHelper.getSoleStringValue(stringValues);
  }

  /**
   * Picks the map by the field's kind. A Field of any other kind reports false rather than
   * throwing.
   */
  @Override
  public boolean isFieldSet(com.google.android.libraries.healthdata.data.Field field) {
    ImmutableMap<? extends com.google.android.libraries.healthdata.data.Field, ?> fieldValueMap;
    if (field instanceof LongField) {
      fieldValueMap = longValues;
    } else if (field instanceof DoubleField) {
      fieldValueMap = doubleValues;
    } else if (field instanceof EnumField) {
      fieldValueMap = enumValues;
    } else if (field instanceof StringField) {
      fieldValueMap = stringValues;
    } else {
      return false;
    }
    return fieldValueMap.containsKey(field);
  }

  @Override
  public IntervalDataType getDataType() {
    return intervalDataType;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public DataOrigin getDataOrigin() {
    return dataOrigin;
  }

  @Override
  public Instant getUpdateTime() {
    return updateTime;
  }

  /**
   * The fallback is computed on every call from the interval's start, not the current instant, and
   * is never stored. On another device, the zoned and local getters can return a different wall
   * time for the same data.
   */
  @Override
  public ZoneOffset getZoneOffset() {
    if (zoneOffset == null) {
      // Fall back to the system default offset when none was stored.
      return ZoneId.systemDefault().getRules().getOffset(startTime);
    }
    return zoneOffset;
  }

  /**
   * Get an {@link Instant} of start time in UTC.
   *
   * <p>To display it in the local time zone of this data, use {@link #getStartZonedDateTime}
   * instead.
   */
  public Instant getStartTime() {
    return startTime;
  }

  /** Get an {@link Instant} of end time in UTC. */
  public Instant getEndTime() {
    return endTime;
  }

  /** Get a {@link ZonedDateTime} of end time. */
  public ZonedDateTime getEndZonedDateTime() {
    return getEndTime().atZone(getZoneOffset());
  }

  /** Get a {@link LocalDateTime} of end time. */
  public LocalDateTime getEndLocalDateTime() {
    return getEndTime().atZone(getZoneOffset()).toLocalDateTime();
  }

  /** Get a {@link ZonedDateTime} of start time. */
  public ZonedDateTime getStartZonedDateTime() {
    return getStartTime().atZone(getZoneOffset());
  }

  /** Get a {@link LocalDateTime} of start time. */
  public LocalDateTime getStartLocalDateTime() {
    return getStartTime().atZone(getZoneOffset()).toLocalDateTime();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof IntervalData)) {
      return false;
    }
    IntervalData other = (IntervalData) obj;
    // Compares the stored zoneOffset, not getZoneOffset(). An instance without an offset is
    // therefore unequal to one that explicitly holds the device's current offset.
    return Objects.equals(this.updateTime, other.updateTime)
        && Objects.equals(this.startTime, other.startTime)
        && Objects.equals(this.endTime, other.endTime)
        && Objects.equals(this.intervalDataType, other.intervalDataType)
        && Objects.equals(this.uid, other.uid)
        && Objects.equals(this.dataOrigin, other.dataOrigin)
        && Objects.equals(this.zoneOffset, other.zoneOffset)
        && Objects.equals(this.longValues, other.longValues)
        && Objects.equals(this.doubleValues, other.doubleValues)
        && Objects.equals(this.enumValues, other.enumValues)
        && Objects.equals(this.stringValues, other.stringValues);
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equals compares; keep the two lists in step.
    return Objects.hash(
        intervalDataType,
        uid,
        dataOrigin,
        updateTime,
        startTime,
        endTime,
        zoneOffset,
        longValues,
        doubleValues,
        enumValues,
        stringValues);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(intervalDataType.getName());
    sb.append(" ")
        .append(getStartTime())
        .append(" - ")
        .append(getEndTime())
        .append(" (");

    DataType dataType = getDataType();
    // Required fields are listed before optional ones. Unset fields add nothing because
    // formatField returns an empty string for them.
    dataType.getRequiredFields().stream().forEach(field -> sb.append(formatField(field)));
    dataType.getOptionalFields().stream().forEach(field -> sb.append(formatField(field)));

    sb.delete(sb.length() - 2, sb.length()); // remove the trailing ", "
    sb.append(")");
    return sb.toString();
  }

  /** Convert current {@link IntervalData} to a {@link Builder}. */
  public Builder toBuilder() {
    // The setters truncate again, which leaves these already-truncated instants unchanged.
    Builder builder = builder(getDataType()).setStartTime(getStartTime()).setEndTime(getEndTime());
    builder = builder
        .setDataOrigin(getDataOrigin())
        .putDoubleValues(getDoubleValues())
        .putLongValues(getLongValues())
        .putEnumValues(getEnumValues())
        .putStringValues(getStringValues());
    builder.setUpdatedTime(getUpdateTime());

    // Only a non-null uid and offset are passed on, so otherwise the builder keeps its own values.
    if (uid != null) {
      builder.setUid(getUid());
    }
    if (zoneOffset != null) {
      builder.setZoneOffset(zoneOffset);
    }

    return builder;
  }

  /**
   * Returns "name = value, " for a set field. Every piece ends with ", " so that toString can trim
   * the last one.
   */
  private String formatField(com.google.android.libraries.healthdata.data.Field field) {
    if (!isFieldSet(field)) {
      return "";
    }
    String str = field.getName() + " = ";
    if (field instanceof LongField) {
      str += longValues.get(field);
    } else if (field instanceof DoubleField) {
      str += doubleValues.get(field);
    } else if (field instanceof EnumField) {
      str += enumValues.get(field);
    } else if (field instanceof StringField) {
      str += stringValues.get(field);
    }
    return str + ", ";
  }

  /**
   * Does no validation; the start and end checks live in getBuiltInstance.
   */
  public IntervalData(Builder builder) {
    this.intervalDataType = builder.dataType;
    this.uid = builder.uid;
    this.dataOrigin = builder.dataOrigin;
    this.zoneOffset = builder.zoneOffset;
    this.updateTime = builder.updateTime;
    this.startTime = builder.startTime;
    this.endTime = builder.endTime;

    this.longValues = builder.fieldValueSetterHelper.getLongValues();
    this.doubleValues = builder.fieldValueSetterHelper.getDoubleValues();
    this.enumValues = builder.fieldValueSetterHelper.getEnumValues();
    this.stringValues = builder.fieldValueSetterHelper.getStringValues();
  }

  /**
   * Parcel constructor, and no start/end order check runs here. A null zoneOffsetTotalSeconds
   * keeps the offset null, so getZoneOffset falls back to the system default.
   */
  public IntervalData(
      String dataType,
      String uid,
      DataOrigin dataOrigin,
      Integer zoneOffsetTotalSeconds,
      long updateTime,
      long startTime,
      long endTime,
      Bundle longValues,
      Bundle doubleValues,
      Bundle enumValues,
      Bundle stringValues) {
    this.intervalDataType = IntervalDataTypes.fromName(dataType);
    this.uid = uid;
    this.dataOrigin = dataOrigin;
    // ofTotalSeconds accepts -64800 to 64800 seconds (±18 hours) and throws DateTimeException
    // outside that range. For example, 19800 becomes +05:30.
    this.zoneOffset =
        zoneOffsetTotalSeconds == null ? null : ZoneOffset.ofTotalSeconds(zoneOffsetTotalSeconds);
    this.updateTime = TimeConversions.toInstant(updateTime);
    this.startTime = TimeConversions.toInstant(startTime);
    this.endTime = TimeConversions.toInstant(endTime);
    this.longValues = DataValueHelper.longValuesFromBundle(IntervalDataTypes.fromName(dataType), longValues);
    this.doubleValues =
        DataValueHelper.doubleValuesFromBundle(IntervalDataTypes.fromName(dataType), doubleValues);
    this.enumValues = DataValueHelper.enumValuesFromBundle(IntervalDataTypes.fromName(dataType), enumValues);
    this.stringValues =
        DataValueHelper.stringValuesFromBundle(IntervalDataTypes.fromName(dataType), stringValues);
  }

  /** The type of data this object represents. */
  public final IntervalDataType intervalDataType;

  public final String uid;
  public final DataOrigin dataOrigin;
  public final Instant updateTime;
  public final ZoneOffset zoneOffset;

  /**
   * Start {@link Instant} of time interval.
   *
   * <p>To display it in the local time zone of this data, use {@link #getStartZonedDateTime}
   * instead.
   */
  public final Instant startTime;

  /**
   * End {@link Instant} of time interval.
   *
   * <p>To display it in the local time zone of this data, use {@link #getEndZonedDateTime}
   * instead.
   */
  public final Instant endTime;

  /** Generic values set for this {@link IntervalData}. */
  public final ImmutableMap<LongField, Long> longValues;

  public final ImmutableMap<DoubleField, Double> doubleValues;
  public final ImmutableMap<EnumField, String> enumValues;
  public final ImmutableMap<StringField, String> stringValues;
  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Ids 1 to 11 here must match the cases in IntervalDataCreator. The reader dispatches on id,
    // so write order does not matter.
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, getDataType().getName(), false);
    SafeParcelWriter.writeString(out, 2, getUid(), false);
    SafeParcelWriter.writeParcelable(out, 3, getDataOrigin(), flags, false);
    // getUpdateTime() must be non-null here, since toEpochMilli is called on it directly.
    SafeParcelWriter.writeLongObject(out, 4, Long.valueOf(getUpdateTime().toEpochMilli()), false);
    SafeParcelWriter.writeLongObject(out, 5, Long.valueOf(getStartTime().toEpochMilli()), false);
    SafeParcelWriter.writeLongObject(out, 6, Long.valueOf(getEndTime().toEpochMilli()), false);
    SafeParcelWriter.writeBundle(out, 7, DataValueHelper.toLongBundle(longValues), false);
    SafeParcelWriter.writeBundle(out, 8, DataValueHelper.toDoubleBundle(doubleValues), false);
    SafeParcelWriter.writeBundle(out, 9, DataValueHelper.toEnumBundle(enumValues), false);
    SafeParcelWriter.writeBundle(out, 10, DataValueHelper.toStringBundle(stringValues), false);
    // A missing offset is written as null rather than 0, so a reader can tell "no offset" apart
    // from UTC.
    SafeParcelWriter.writeIntegerObject(out, 11, (zoneOffset != null) ? Integer.valueOf(zoneOffset.getTotalSeconds()) : null, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  /**
   * Android locates the creator through this public static field, which must be named CREATOR.
   */
  public static final Parcelable.Creator<IntervalData> CREATOR = new IntervalDataCreator();
}
