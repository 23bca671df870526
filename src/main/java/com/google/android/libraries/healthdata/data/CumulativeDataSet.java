/*
 * Holds one cumulative data type, a time interval given both as instants and as local date-times,
 * and a read-only list of readings. Instances are made either by the nested Builder or by the
 * public constructor, which CumulativeDataSetCreator calls with raw values read from a parcel.
 * writeToParcel writes six numbered fields that the creator matches by number and passes to that
 * constructor, so field numbers and types must change on both sides together. equals and hashCode
 * cover the same six fields.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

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
 * Represents cumulative data of a data type within a time interval.
 */
@SuppressWarnings("ParcelableCreator")
public final class CumulativeDataSet extends AbstractSafeParcelable
  implements DataSet<CumulativeDataType, CumulativeData> {
  /**
   * Android uses this creator to rebuild instances from a parcel; it reads the field numbers
   * written by writeToParcel.
   */
  public static final Parcelable.Creator<CumulativeDataSet> CREATOR = new CumulativeDataSetCreator();

  private final CumulativeDataType dataType;
  private final Instant startTime;
  private final Instant endTime;
  private final LocalDateTime startLocalDateTime;
  private final LocalDateTime endLocalDateTime;
  private final List<CumulativeData> data;

  public static final class Builder
    extends AbstractDataSetBuilder<Builder, CumulativeData, CumulativeDataSet, CumulativeDataType> {

    private Builder(CumulativeDataType dataType) {
      super(dataType);
    }

    /**
     * Returns this typed as Builder so the base class's self-typed methods yield the concrete
     * builder.
     */
    public Builder getThis() {
      return this;
    }

    @Override
    public CumulativeDataSet getBuiltInstance() {
      // Hands the whole builder to the private constructor, which reads its type, time spec and
      // data list.
      return new CumulativeDataSet(this);
    }
  }

  private CumulativeDataSet(Builder builder) {
    this.dataType = builder.dataType;
    this.startTime = builder.timeSpec.getStartTime();
    this.endTime = builder.timeSpec.getEndTime();
    this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
    this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
    // Wrapped read-only so callers of getData cannot add or remove readings through the returned
    // list.
    this.data = Collections.unmodifiableList(builder.dataBuilder.build());
  }

  /**
   * Takes the raw parcel values: epoch milliseconds for the instants, strings for the local
   * date-times and an encoded list for the data.
   */
  public CumulativeDataSet(String dataType, Long startTime, Long endTime,
    String startLocalDateTime, String endLocalDateTime,
      ParcelableDataList dataList) {
    // The cast throws ClassCastException if the name resolves to a data type that is not a
    // CumulativeDataType.
    this.dataType = (CumulativeDataType) DataTypeHelper.dataTypeFromName(dataType);
    this.startTime = TimeConversions.toInstant(startTime);
    this.endTime = TimeConversions.toInstant(endTime);
    this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
    this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
    this.data = ParcelableCodec.decode(dataList, CumulativeData.CREATOR);
  }

  public static Builder builder(CumulativeDataType dataType) {
    return new CumulativeDataSet.Builder(dataType);
  }

  /** Returns whether two domain objects are equal. */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CumulativeDataSet)) {
      return false;
    }
    CumulativeDataSet other = (CumulativeDataSet) obj;
    // Objects.equals lets two sets that both lack, say, local date-times still compare equal.
    return (
      Objects.equals(this.startTime, other.startTime)
          && Objects.equals(this.endTime, other.endTime)
          && Objects.equals(this.dataType, other.dataType)
          && Objects.equals(this.startLocalDateTime,
            other.startLocalDateTime)
          && Objects.equals(this.endLocalDateTime, other.endLocalDateTime)
          && Objects.equals(this.data, other.data));
  }

  @Override
  public List<CumulativeData> getData() {
    return data;
  }

  @Override
  public CumulativeDataType getDataType() {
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

  /** Returns a hash code for this object. */
  @Override
  public int hashCode() {
    // Uses exactly the fields equals compares, so equal sets always produce equal hash codes.
    return Arrays.hashCode(
        new Object[] {
            dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, data
          });
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(CumulativeDataSet.class.getSimpleName());
    builder.append(" ").append(getStartTime()).append(" - ").append(getEndTime()).append(" [");
    // Every item is followed by a separator, so items x and y print as "[x, y, ]".
    data.stream().forEach(item -> builder.append(item).append(", "));
    return builder.append("]").toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The nested data list is written with flag 1 added to the given flags.
    int dataFlags = flags | 1;
    // The returned position marks a size slot that finishObjectHeader fills in, so all field
    // writes must happen between these two calls; the reader uses that size to find where the
    // object ends.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    // A missing instant is written as a null Long, and the creator passes that null back to the
    // constructor.
    SafeParcelWriter.writeLongObject(
        parcel, 2, startTime != null ? Long.valueOf(startTime.toEpochMilli()) : null, false);
    SafeParcelWriter.writeLongObject(
        parcel, 3, endTime != null ? Long.valueOf(endTime.toEpochMilli()) : null, false);
    SafeParcelWriter.writeString(
        parcel, 4, startLocalDateTime != null ? startLocalDateTime.toString() : null, false);
    SafeParcelWriter.writeString(
        parcel, 5, endLocalDateTime != null ? endLocalDateTime.toString() : null, false);
    // The readings are encoded as one list under field 6, which the creator reads with
    // ParcelableDataList.CREATOR.
    SafeParcelWriter.writeParcelable(parcel, 6, ParcelableCodec.encode(data), dataFlags, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
