/*
 * Holds a series of values of one series data type over a start-to-end interval, with optional
 * min, max and avg aggregates, identifiers, an origin and a zone offset. Instances come from two
 * places. The Builder checks the types of values and aggregates, widens the interval to cover
 * every value, and checks that start is not after end. The parcel constructor is called by
 * SeriesDataCreator with the fields that writeToParcel wrote. Values are kept in a map sorted by
 * each value's millisecond timestamp, so no two values share a time. toBuilder copies an instance
 * back into a Builder for editing.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.libraries.healthdata.internal.ParcelableCodec;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedMap;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public final class SeriesData extends AbstractSafeParcelable
    implements RawData<SeriesDataType>, AggregatedData<SeriesDataType> {

  /**
   * Reads the numbered fields that writeToParcel writes and hands them to the parcel constructor.
   */
  public static final Parcelable.Creator<SeriesData> CREATOR = new SeriesDataCreator();

  public final SeriesDataType dataType;
  public final String uid;
  public final String originSampleUid;
  public final DataOrigin dataOrigin;
  public final ZoneOffset zoneOffset;
  public final Instant updateTime;
  public final Instant startTime;
  public final Instant endTime;

  /**
   * Keyed by each value's timestamp in epoch milliseconds, in ascending order; getValues, toString
   * and writeToParcel all walk it in that order.
   */
  public final ImmutableSortedMap<Long, SeriesValue> values;
  public final AggregatedValue min;
  public final AggregatedValue max;
  public final AggregatedValue avg;

  /**
   * Parcel constructor: times arrive as epoch milliseconds, the offset as total seconds or null,
   * and the values as an encoded list. The type name is resolved through SeriesDataTypes.fromName.
   */
  public SeriesData(
      String dataType,
      String uid,
      String originSampleUid,
      DataOrigin dataOrigin,
      Integer zoneOffset,
      long updateTime,
      long startTime,
      long endTime,
      ParcelableDataList values,
      AggregatedValue min,
      AggregatedValue max,
      AggregatedValue avg) {
    this.dataType = SeriesDataTypes.fromName(dataType);
    this.uid = uid;
    this.originSampleUid = originSampleUid;
    this.dataOrigin = dataOrigin;
    // Null stays null so getZoneOffset can fall back to the device zone; for example, 3600 becomes
    // +01:00.
    this.zoneOffset = zoneOffset == null ? null : ZoneOffset.ofTotalSeconds(zoneOffset);
    this.updateTime = TimeConversions.toInstant(updateTime);
    this.startTime = TimeConversions.toInstant(startTime);
    this.endTime = TimeConversions.toInstant(endTime);
    ImmutableSortedMap sortedValues;
    if (values == null) {
      sortedValues = ImmutableSortedMap.of();
    } else {
      // Decoding requires the list to be open; a closed list makes checkState throw
      // IllegalStateException.
      Preconditions.checkState(!values.isClosed());
      List<SeriesValue> decodedValues = ParcelableCodec.decode(values, SeriesValue.CREATOR);
      // Values are keyed and ordered by their timestamp.
      ImmutableSortedMap.Builder valuesBuilder = ImmutableSortedMap.naturalOrder();
      for (SeriesValue value : decodedValues) {
        valuesBuilder.put(value.getTimeMillis(), value);
      }
      // buildOrThrow throws IllegalArgumentException if two decoded values share a timestamp,
      // whereas Builder.addValue silently replaces the earlier one.
      sortedValues = valuesBuilder.buildOrThrow();
    }
    this.values = sortedValues;

    this.min = min;
    this.max = max;
    this.avg = avg;
  }

  /**
   * Called by Builder.build after the times are checked. The values are copied, so later changes
   * to the builder's TreeMap do not reach this instance.
   */
  public SeriesData(Builder builder) {
    dataType = builder.dataType;
    uid = builder.uid;
    originSampleUid = builder.originSampleUid;
    dataOrigin = builder.dataOrigin;
    zoneOffset = builder.zoneOffset;
    updateTime = builder.updatedTime;
    startTime = builder.startTime;
    endTime = builder.endTime;
    values = ImmutableSortedMap.copyOf(builder.values);

    min = builder.min;
    max = builder.max;
    avg = builder.avg;
  }

  public static Builder builder(SeriesDataType dataType) {
    return new Builder(dataType);
  }

  /**
   * Compares the stored zoneOffset, not getZoneOffset, so an instance with no offset is not equal
   * to one holding the device's offset explicitly.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SeriesData)) {
      return false;
    }
    SeriesData that = (SeriesData) object;
    return Objects.equals(updateTime, that.updateTime)
        && Objects.equals(startTime, that.startTime)
        && Objects.equals(endTime, that.endTime)
        && Objects.equals(dataType, that.dataType)
        && Objects.equals(uid, that.uid)
        && Objects.equals(originSampleUid, that.originSampleUid)
        && Objects.equals(dataOrigin, that.dataOrigin)
        && Objects.equals(zoneOffset, that.zoneOffset)
        && Objects.equals(values, that.values)
        && Objects.equals(min, that.min)
        && Objects.equals(max, that.max)
        && Objects.equals(avg, that.avg);
  }

  public AggregatedValue getAvg() {
    return avg;
  }

  @Override
  public DataOrigin getDataOrigin() {
    return dataOrigin;
  }

  @Override
  public SeriesDataType getDataType() {
    return dataType;
  }

  @Override
  public LocalDateTime getEndLocalDateTime() {
    // The end instant shown as wall-clock time in the offset from getZoneOffset.
    return getEndTime().atZone(getZoneOffset()).toLocalDateTime();
  }

  @Override
  public Instant getEndTime() {
    return endTime;
  }

  /**
   * The result carries a fixed offset rather than a region zone, so later date arithmetic on it
   * ignores daylight-saving rules.
   */
  public ZonedDateTime getEndZonedDateTime() {
    return getEndTime().atZone(getZoneOffset());
  }

  public AggregatedValue getMax() {
    return max;
  }

  public AggregatedValue getMin() {
    return min;
  }

  public String getOriginSampleUid() {
    return originSampleUid;
  }

  @Override
  public LocalDateTime getStartLocalDateTime() {
    return getStartTime().atZone(getZoneOffset()).toLocalDateTime();
  }

  @Override
  public Instant getStartTime() {
    return startTime;
  }

  public ZonedDateTime getStartZonedDateTime() {
    return getStartTime().atZone(getZoneOffset());
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public Instant getUpdateTime() {
    return updateTime;
  }

  /**
   * A fresh immutable list, in ascending time order.
   */
  public List<SeriesValue> getValues() {
    return ImmutableList.copyOf(values.values());
  }

  @Override
  public ZoneOffset getZoneOffset() {
    // With no stored offset this is the device offset in effect at startTime, not now, so local
    // times do not move by an hour across a daylight-saving change.
    return zoneOffset == null ? ZoneId.systemDefault().getRules().getOffset(startTime) : zoneOffset;
  }

  @Override
  public int hashCode() {
    // Uses the same twelve fields as equals, so equal instances hash alike.
    return Objects.hash(
        dataType, uid, originSampleUid, dataOrigin, zoneOffset, updateTime, startTime, endTime,
        values, min, max, avg);
  }

  /**
   * Each present aggregate adds "name: value, ", leaving a trailing separator that callers follow
   * with more text. With only min set, the result is "min: <min>, ".
   */
  private String summarizeAggregates() {
    StringBuilder stringBuilder = new StringBuilder();
    if (avg != null) {
      stringBuilder.append("avg: ").append(avg).append(", ");
    }
    if (min != null) {
      stringBuilder.append("min: ").append(min).append(", ");
    }
    if (max != null) {
      stringBuilder.append("max: ").append(max).append(", ");
    }

    return stringBuilder.toString();
  }

  /**
   * uid, originSampleUid and zoneOffset are copied only when set, because their setters reject
   * null and may run just once. Copying only a stored offset keeps the device fallback from being
   * frozen into the copy. The aggregates go through the setters again, so their type and range
   * checks run again.
   */
  public Builder toBuilder() {
    Builder builder =
        builder(getDataType())
            .setStartTime(getStartTime())
            .setEndTime(getEndTime())
            .setDataOrigin(getDataOrigin())
            .putAllValues(values);
    // Always copied, even when it is the default Instant.EPOCH.
    builder.setUpdatedTime(getUpdateTime());
    if (uid != null) {
      builder.setUid(getUid());
    }
    if (originSampleUid != null) {
      builder.setOriginSampleUid(originSampleUid);
    }
    if (zoneOffset != null) {
      builder.setZoneOffset(getZoneOffset());
    }
    if (min != null) {
      builder.setMin(getMin());
    }
    if (max != null) {
      builder.setMax(getMax());
    }
    if (avg != null) {
      builder.setAvg(getAvg());
    }

    return builder;
  }

  public String toShortString() {
    String name = dataType.getName();
    String aggregates = summarizeAggregates();
    int valuesListSize = values.size();

    // The initial capacity is only a size hint and does not change the text. With min set and 3
    // values, the result is name + "(min: <min>, 3 value(s))".
    return new StringBuilder(22 + String.valueOf(name).length() + aggregates.length())
        .append(name)
        .append("(")
        .append(aggregates)
        .append(valuesListSize)
        .append(" value(s))")
        .toString();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(dataType.getName());
    builder.append(" ");
    builder.append(getStartTime());
    builder.append(" - ");
    builder.append(getEndTime());
    builder.append(" (");

    builder.append(summarizeAggregates());

    builder.append("values: [");
    // Every value is followed by ", "; the map order makes the list chronological.
    values.forEach(
        (time, value) -> {
          builder.append(value).append(", ");
        });

    // Removes the last ", ". An empty series skips this and prints "values: [])".
    if (!values.isEmpty()) {
      builder.delete(builder.length() - 2, builder.length());
    }
    builder.append("])");

    return builder.toString();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The added flag is passed down to each nested parcelable written below.
    flags |= Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
    int pos = SafeParcelWriter.beginObjectHeader(out);
    // Field ids 1 to 12 must match the cases in SeriesDataCreator.createFromParcel. The name
    // written here is read back through SeriesDataTypes.fromName.
    SafeParcelWriter.writeString(out, 1, getDataType().getName(), false);
    SafeParcelWriter.writeString(out, 2, getUid(), false);
    SafeParcelWriter.writeParcelable(out, 3, getDataOrigin(), flags, false);
    // A null offset is written as a null Integer so the reader keeps it absent.
    SafeParcelWriter.writeIntegerObject(out, 4, zoneOffset == null ? null : zoneOffset.getTotalSeconds(), false);
    SafeParcelWriter.writeLongObject(out, 5, getUpdateTime().toEpochMilli(), false);
    SafeParcelWriter.writeLongObject(out, 6, getStartTime().toEpochMilli(), false);
    SafeParcelWriter.writeLongObject(out, 7, getEndTime().toEpochMilli(), false);
    // Values are encoded in ascending time order; the reader re-keys them by timestamp.
    SafeParcelWriter.writeParcelable(out, 8, ParcelableCodec.encode(values.values()), flags, false);
    SafeParcelWriter.writeParcelable(out, 9, getMin(), flags, false);
    SafeParcelWriter.writeParcelable(out, 10, getMax(), flags, false);
    SafeParcelWriter.writeParcelable(out, 11, getAvg(), flags, false);
    SafeParcelWriter.writeString(out, 12, getOriginSampleUid(), false);
    SafeParcelWriter.finishObjectHeader(out, pos);
  }

  /** A builder of {@link SeriesData}. */
  public static final class Builder {

    /**
     * The type that every added value and aggregate must match.
     */
    public final SeriesDataType dataType;
    /**
     * Adding a second value at the same millisecond replaces the first.
     */
    public final TreeMap<Long, SeriesValue> values = new TreeMap<>();
    /**
     * Defaults used when the setters are never called: every origin, and an update time of the
     * epoch.
     */
    public DataOrigin dataOrigin = DataOrigin.all();
    public String uid;
    public String originSampleUid;
    public Instant startTime;
    public Instant endTime;
    public Instant updatedTime = Instant.EPOCH;
    public ZoneOffset zoneOffset;

    public AggregatedValue min;
    public AggregatedValue max;
    public AggregatedValue avg;

    public Builder(SeriesDataType dataType) {
      this.dataType = dataType;
    }

    /**
     * A value of another type throws IllegalArgumentException and is not stored.
     */
    public Builder addValue(SeriesValue value) {
      Preconditions.checkArgument(
          value.getDataType().equals(dataType),
          "DataTypes mismatch between SeriesData(%s) and SeriesValue(%s)",
          dataType == null ? "" : dataType.getName(),
          value.getDataType().getName());
      values.put(value.getTimeMillis(), value);
      return this;
    }

    public Builder addValues(List<SeriesValue> values) {
      values.forEach(this::addValue);
      return this;
    }

    /**
     * Used only by toBuilder; it skips the type check because the values already belong to this
     * type.
     */
    private Builder putAllValues(ImmutableSortedMap<Long, SeriesValue> values) {
      this.values.putAll(values);
      return this;
    }

    /**
     * Widens the interval to cover the values; the end is exclusive. With values at 1000 and 5000,
     * start 2000 and end 5000, start becomes 1000 and end becomes 5001. A start already before the
     * first value, or an end already after the last, is kept. With no values, both times must be
     * set.
     */
    public SeriesData build() {
      if (!values.isEmpty()) {
        if (startTime == null || values.firstKey() < startTime.toEpochMilli()) {
          startTime = Instant.ofEpochMilli(values.firstKey());
        }
        if (endTime == null || values.lastKey() >= endTime.toEpochMilli()) {
          endTime = Instant.ofEpochMilli(values.lastKey() + 1);
        }
      }
      Preconditions.checkState(startTime != null, "startTime must be set");
      Preconditions.checkState(endTime != null, "endTime must be set");
      // Equal start and end are allowed, which is the smallest interval.
      Preconditions.checkState(
          !startTime.isAfter(endTime), "startTime must be earlier or equal to endTime");

      return new SeriesData(this);
    }

    /**
     * Checks the type first, then the field ranges, and only then stores the value, so a failed
     * check leaves the old avg in place.
     */
    public Builder setAvg(AggregatedValue avg) {
      Preconditions.checkArgument(
          avg.getDataType().equals(dataType),
          "DataTypes mismatch between SeriesData(%s) and AggregatedValue(%s)",
          dataType.getName(),
          avg.getDataType().getName());
      copyAggregateValues(avg);
      this.avg = avg;
      return this;
    }

    public Builder setDataOrigin(DataOrigin dataOrigin) {
      this.dataOrigin = dataOrigin;
      return this;
    }

    public Builder setEndTime(Instant endTime) {
      // Truncated to milliseconds to match the precision of the parcel and of the value keys.
      this.endTime = endTime.truncatedTo(ChronoUnit.MILLIS);
      return this;
    }

    public Builder setMax(AggregatedValue max) {
      Preconditions.checkArgument(
          max.getDataType().equals(dataType),
          "DataTypes mismatch between SeriesData(%s) and AggregatedValue(%s)",
          dataType.getName(),
          max.getDataType().getName());
      copyAggregateValues(max);
      this.max = max;
      return this;
    }

    public Builder setMin(AggregatedValue min) {
      Preconditions.checkArgument(
          min.getDataType().equals(dataType),
          "DataTypes mismatch between SeriesData(%s) and AggregatedValue(%s)",
          dataType.getName(),
          min.getDataType().getName());
      copyAggregateValues(min);
      this.min = min;
      return this;
    }

    public Builder setOriginSampleUid(String originSampleUid) {
      // Can be set only once per builder and must not be empty.
      Preconditions.checkState(this.originSampleUid == null, "Origin sample UID is read only");
      Preconditions.checkArgument(!Strings.isNullOrEmpty(originSampleUid), "Origin sample UID cannot be null or empty");
      this.originSampleUid = originSampleUid;
      return this;
    }

    /**
     * Same millisecond truncation as setEndTime, so build compares whole milliseconds with the
     * value keys.
     */
    public Builder setStartTime(Instant startTime) {
      this.startTime = startTime.truncatedTo(ChronoUnit.MILLIS);
      return this;
    }

    public Builder setUid(String uid) {
      // Can be set only once per builder and must not be empty.
      Preconditions.checkState(this.uid == null, "UID is read only");
      Preconditions.checkArgument(!Strings.isNullOrEmpty(uid), "UID cannot be null or empty");
      this.uid = uid;
      return this;
    }

    public Builder setUpdatedTime(Instant updatedTime) {
      this.updatedTime = updatedTime.truncatedTo(ChronoUnit.MILLIS);
      return this;
    }

    public Builder setZoneOffset(ZoneOffset zoneOffset) {
      // Can be set only once; null is rejected because null already means "use the device offset".
      Preconditions.checkState(this.zoneOffset == null, "ZoneOffset is read-only");
      Preconditions.checkArgument(zoneOffset != null, "ZoneOffset cannot be null");
      this.zoneOffset = zoneOffset;
      return this;
    }

    /**
     * Stores nothing: it passes each double and long field of the aggregate to the FieldRanges
     * range checks. The casts require the maps it gets to be ImmutableMaps, or a
     * ClassCastException is thrown.
     */
    public static final void copyAggregateValues(AggregatedValue value) {
      for (DoubleField key : (ImmutableSet<DoubleField>) ((ImmutableMap) value.getDoubleValues()).keySet()) {
        FieldRanges.checkDoubleInRange(key, value.getDoubleValue(key));
      }
      for (LongField key : (ImmutableSet<LongField>) ((ImmutableMap) value.getLongValues()).keySet()) {
        FieldRanges.checkLongInRange(key, value.getLongValue(key));
      }
    }
  }
}
