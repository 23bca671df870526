/*
 * Groups StatisticalData items for one data type under a shared time range, kept both as Instants
 * and as LocalDateTimes. On the Builder path, the range comes from the base builder's timeSpec and
 * the items from its dataBuilder, and the built list is wrapped read-only. For parceling,
 * ParcelableCodec encodes the items into a ParcelableDataList. The string-based constructor,
 * called by StatisticalDataSetCreator, decodes them again with StatisticalData.CREATOR.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.libraries.healthdata.internal.ParcelableCodec;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A group of {@link StatisticalData}s, each representing an aggregate of data within a specific
 * time interval.
 *
 * @see StatisticalData
 * @see DataSet
 */
public final class StatisticalDataSet extends AbstractSafeParcelable implements
    DataSet<StatisticalDataType, StatisticalData> {

  /** Builds {@link StatisticalDataSet} instances. */
  public static final class Builder
      extends AbstractDataSetBuilder<Builder, StatisticalData,
          StatisticalDataSet, StatisticalDataType> {
    public Builder(StatisticalDataType dataType) {
      super(dataType);
    }

    @Override
    public StatisticalDataSet getBuiltInstance() {
      return new StatisticalDataSet(this);
    }

    /**
     * @return {@link Builder} this Builder instance.
     */
    public Builder getThis() {
      return this;
    }
  }

  /**
   * Each field is set once in a constructor, written to the parcel, and compared in equals and
   * hashCode.
   */
  public final StatisticalDataType dataType;
  public final Instant startTime;
  public final Instant endTime;
  public final LocalDateTime startLocalDateTime;
  public final LocalDateTime endLocalDateTime;

  /**
   * When built by the Builder this list is unmodifiable; when read from a parcel it is the list
   * ParcelableCodec.decode returns.
   */
  public final List<StatisticalData> data;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // listFlags goes only to the encoded item list; no other field here is written with flags.
    int listFlags = flags | 1;
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    // As in StatisticalData, Instants are cut to whole milliseconds, so sub-millisecond parts do
    // not survive a round trip.
    SafeParcelWriter.writeLongObject(parcel, 2, startTime != null ? Long.valueOf(startTime.toEpochMilli()) : null, false);
    SafeParcelWriter.writeLongObject(parcel, 3, endTime != null ? Long.valueOf(endTime.toEpochMilli()) : null, false);
    SafeParcelWriter.writeString(parcel, 4, startLocalDateTime != null ? startLocalDateTime.toString() : null, false);
    SafeParcelWriter.writeString(parcel, 5, endLocalDateTime != null ? endLocalDateTime.toString() : null, false);
    // ParcelableCodec.encode packs the whole list into one Parcelable, written under id 6.
    SafeParcelWriter.writeParcelable(parcel, 6, ParcelableCodec.encode(data), listFlags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StatisticalDataSet)) {
      return false;
    }
    StatisticalDataSet set = (StatisticalDataSet) o;
    // List equality compares elements in order, so the same items in a different order make two
    // sets unequal.
    return Objects.equals(startTime, set.startTime) &&
        Objects.equals(endTime, set.endTime) &&
        Objects.equals(dataType, set.dataType) &&
        Objects.equals(startLocalDateTime, set.startLocalDateTime) &&
        Objects.equals(endLocalDateTime, set.endLocalDateTime) &&
        Objects.equals(data, set.data);
  }
  @Override
  public List<StatisticalData> getData() {
    return data;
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
      dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, data
    });
  }

  /**
   * @param builder to use for creation.
   */
  public StatisticalDataSet(Builder builder) {
    this.dataType = builder.dataType;
    this.startTime = builder.timeSpec.getStartTime();
    this.endTime = builder.timeSpec.getEndTime();
    this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
    this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
    // dataBuilder.build() produces the items, and the unmodifiable wrapper stops callers of
    // getData from changing the list through the returned view.
    this.data = Collections.unmodifiableList(builder.dataBuilder.build());
  }

  public StatisticalDataSet(String dataTypeJson, Long startTime, Long endTime,
      String startLocalDateTime, String endLocalDateTime, ParcelableDataList data) {
    this.dataType = (StatisticalDataType) DataTypeHelper.dataTypeFromName(dataTypeJson);
    this.startTime = TimeConversions.toInstant(startTime);
    this.endTime = TimeConversions.toInstant(endTime);
    this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
    this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
    // Decoding with StatisticalData.CREATOR rebuilds each item through StatisticalDataCreator.
    this.data = ParcelableCodec.decode(data, StatisticalData.CREATOR);
  }

  /** Creates a builder for {@link StatisticalDataSet} instances. */
  public static Builder builder(StatisticalDataType dataType) {
    return new Builder(dataType);
  }

  @Override
  public String toString() {
    // Prints the simple class name and the Instant range, then every item followed by ", ". Two
    // items give "[a, b, ]" and an empty list gives "[]".
    StringBuilder str = new StringBuilder(StatisticalDataSet.class.getSimpleName()).append(" ");
    str.append(getStartTime()).append(" - ").append(getEndTime());
    str.append(" [");
    data.stream().forEach(item -> str.append(item).append(", "));
    str.append("]");
    return str.toString();
  }

  public static final Parcelable.Creator<StatisticalDataSet> CREATOR =
      new StatisticalDataSetCreator();
}
