/*
 * Holds one statistical aggregate: the min, max and average AggregatedValues of a data type over a
 * time range, given both as Instants and as LocalDateTimes. Builder collects the values, checking
 * each against the data type, and takes the time range from the base builder's timeSpec; the
 * constructor copies both. writeToParcel flattens the times to epoch milliseconds and ISO-8601
 * strings. StatisticalDataCreator feeds those back through the constructor that takes Longs and
 * strings, which converts them with TimeConversions.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Objects;

/**
 * A statistical aggregate of a group of data.
 *
 * @see StatisticalDataSet
 * @see StatisticalAggregationSpec
 * @see AggregatedData
 */
public final class StatisticalData extends AbstractSafeParcelable implements
    AggregatedData<StatisticalDataType> {
  /**
   * All fields are final and set once by one of the two constructors, and equals, hashCode and
   * writeToParcel each cover all eight.
   */
  public final StatisticalDataType dataType;
  public final Instant startTime;
  public final Instant endTime;
  public final LocalDateTime startLocalDateTime;
  public final LocalDateTime endLocalDateTime;

  public final AggregatedValue min;
  public final AggregatedValue max;
  public final AggregatedValue avg;

  /** Builds {@link StatisticalData} instances. */
  public static final class Builder
      extends AbstractAggregatedDataBuilder<Builder, StatisticalDataType, StatisticalData> {
    /**
     * These start null and stay null unless the matching setter is called, and whatever they hold
     * is copied into the built instance.
     */
    public AggregatedValue min;
    public AggregatedValue max;
    public AggregatedValue avg;

    public Builder(StatisticalDataType dataType) {
      super(dataType);
    }

    @Override
    public StatisticalData getBuiltInstance() {
      return new StatisticalData(this);
    }

    /**
     * @return {@link Builder} this Builder instance.
     */
    public Builder getThis() {
      return this;
    }

    /** Sets the average value for the {@link StatisticalData} instance. */
    public Builder setAvg(AggregatedValue avg) {
      // checkDataTypesMatch runs before the assignment, so if it throws, avg keeps its previous
      // value; setMax and setMin follow the same order.
      checkDataTypesMatch(avg);
      this.avg = avg;
      return this;
    }

    /** Sets the maximum value for the {@link StatisticalData} instance. */
    public Builder setMax(AggregatedValue max) {
      checkDataTypesMatch(max);
      this.max = max;
      return this;
    }

    /** Sets the minimum value for the {@link StatisticalData} instance. */
    public Builder setMin(AggregatedValue min) {
      checkDataTypesMatch(min);
      this.min = min;
      return this;
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    // Instants travel as epoch milliseconds, so anything below a millisecond is dropped. For
    // example, 1 s plus 500000100 ns is written as 1500 and read back as exactly 1.5 s, which no
    // longer equals the original instance. A null time is passed as a null Long.
    SafeParcelWriter.writeLongObject(parcel, 2, startTime != null ? Long.valueOf(startTime.toEpochMilli()) : null, false);
    SafeParcelWriter.writeLongObject(parcel, 3, endTime != null ? Long.valueOf(endTime.toEpochMilli()) : null, false);
    // The reader identifies each value by its field id, not by its position, so these ids must
    // match the cases in StatisticalDataCreator.
    SafeParcelWriter.writeParcelable(parcel, 4, getMin(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 5, getMax(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 6, getAvg(), flags, false);
    // LocalDateTime.toString gives ISO-8601 text, which TimeConversions.toLocalDateTime parses
    // back in the string constructor.
    SafeParcelWriter.writeString(parcel, 7, startLocalDateTime != null ? startLocalDateTime.toString() : null, false);
    SafeParcelWriter.writeString(parcel, 8, endLocalDateTime != null ? endLocalDateTime.toString() : null, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StatisticalData)) {
      return false;
    }
    StatisticalData data = (StatisticalData) o;
    // Objects.equals treats two nulls as equal, so instances whose values are all unset still
    // compare equal; hashCode hashes the same eight fields.
    return Objects.equals(startTime, data.startTime) &&
      Objects.equals(endTime, data.endTime) &&
      Objects.equals(dataType, data.dataType) &&
      Objects.equals(startLocalDateTime, data.startLocalDateTime) &&
      Objects.equals(endLocalDateTime, data.endLocalDateTime) &&
      Objects.equals(min, data.min) &&
      Objects.equals(max, data.max) &&
      Objects.equals(avg, data.avg);
  }
  public AggregatedValue getAvg() {
    return avg;
  }
  @Override
  public StatisticalDataType getDataType() {
    return dataType;
  }
  @Override
  public LocalDateTime getEndLocalDateTime() {
    return endLocalDateTime;
  }
  @Override
  public Instant getEndTime() {
    return endTime;
  }
  public AggregatedValue getMax() {
    return max;
  }
  public AggregatedValue getMin() {
    return min;
  }
  @Override
  public LocalDateTime getStartLocalDateTime() {
    return startLocalDateTime;
  }
  @Override
  public Instant getStartTime() {
    return startTime;
  }
  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {
      dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, min, max, avg
    });
  }

  /**
   * @param builder to use for creation.
   */
  public StatisticalData(Builder builder) {
    this.dataType = builder.dataType;
    // The time range comes only from the builder's timeSpec, and each of its four values is read
    // separately.
    this.startTime = builder.timeSpec.getStartTime();
    this.endTime = builder.timeSpec.getEndTime();
    this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
    this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
    this.min = builder.min;
    this.max = builder.max;
    this.avg = builder.avg;
  }

  public StatisticalData(String dataTypeJson, Long startTime, Long endTime,
      String startLocalDateTime, String endLocalDateTime, AggregatedValue min,
      AggregatedValue max, AggregatedValue avg) {
    // Takes parcel contents (type name, epoch-millisecond Longs and ISO strings) and converts each
    // one back. The cast throws ClassCastException if the name does not resolve to a
    // StatisticalDataType.
    this.dataType = (StatisticalDataType) DataTypeHelper.dataTypeFromName(dataTypeJson);
    this.startTime = TimeConversions.toInstant(startTime);
    this.endTime = TimeConversions.toInstant(endTime);
    this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
    this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
    this.min = min;
    this.max = max;
    this.avg = avg;
  }

  /** Creates a builder for {@link StatisticalData} instances. */
  public static Builder builder(StatisticalDataType dataType) {
    return new Builder(dataType);
  }

  /**
   * Returns a string representation of the instance.
   */
  @Override
  public String toString() {
    // Prints only the Instant range, not the local times, in the form "Statistical <name> <start>
    // - <end> (avg: a, min: b, max: c)". StringBuilder prints any null value as "null".
    StringBuilder str = new StringBuilder("Statistical ");
    str.append(dataType.getName()).append(" ");
    str.append(getStartTime()).append(" - ");
    str.append(getEndTime()).append(" (avg: ");
    str.append(getAvg()).append(",");
    str.append(" min: ").append(getMin()).append(",");
    str.append(" max: ").append(getMax()).append(")");
    return str.toString();
  }

  /**
   * Rebuilds instances from the field ids 1 to 8 written by writeToParcel.
   */
  public static final Parcelable.Creator<StatisticalData> CREATOR =
      new StatisticalDataCreator();
}
