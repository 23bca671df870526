/*
 * Holds the interval entries of one IntervalDataType for a queried time window, with optional
 * local date-time bounds and a page token. An instance is made either by the Builder, which takes
 * the type, time bounds and entries from its base builder's timeSpec and dataBuilder, or by the
 * parcel constructor that IntervalDataSetCreator calls. writeToParcel writes field ids 1 to 7, and
 * the creator reads the same ids back.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.libraries.healthdata.internal.ParcelableCodec;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A class represents a set of interval data. */
public final class IntervalDataSet
    extends AbstractSafeParcelable
    implements DataSet<IntervalDataType, IntervalData> {

  /** A builder to construct {@link IntervalDataSet}. */
  public static final class Builder
      extends AbstractDataSetBuilder<
          Builder, IntervalData, IntervalDataSet, IntervalDataType> {

    public Builder(IntervalDataType dataType) {
      super(dataType);
    }

    /** Set the pageToken for this {@link IntervalDataSet}. */
    public Builder setPageToken(String pageToken) {
      // May stay null; it is written as field id 4 and returned unchanged by getPageToken.
      this.pageToken = pageToken;
      return this;
    }

    @Override
    public IntervalDataSet getBuiltInstance() {
      // Unlike IntervalData.Builder, no bounds are checked here; the values from the base builder
      // are copied as they are.
      return new IntervalDataSet(this);
    }

    public Builder getThis() {
      return this;
    }

    /** Page token for a sub-set of data. */
    public String pageToken;
  }

  /** A helper method to create a new {@link Builder}. */
  public static Builder builder(IntervalDataType intervalDataType) {
    return new Builder(intervalDataType);
  }

  @Override
  public List<IntervalData> getData() {
    return data;
  }

  @Override
  public IntervalDataType getDataType() {
    return dataType;
  }

  @Override
  public Instant getStartTime() {
    return startTime;
  }

  @Override
  public Instant getEndTime() {
    return endTime;
  }

  /**
   * The local bounds may be null; writeToParcel then passes null for ids 6 and 7.
   */
  @Override
  public LocalDateTime getStartLocalDateTime() {
    return startLocalDateTime;
  }

  @Override
  public LocalDateTime getEndLocalDateTime() {
    return endLocalDateTime;
  }

  /** Returns the page token for a sub-set of data. */
  public String getPageToken() {
    return pageToken;
  }

  /**
   * Compares all seven fields; data uses List equality, so entries are compared in order with
   * IntervalData.equals.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof IntervalDataSet)) {
      return false;
    }
    IntervalDataSet other = (IntervalDataSet) obj;
    return Objects.equals(this.startTime, other.startTime)
        && Objects.equals(this.endTime, other.endTime)
        && Objects.equals(this.dataType, other.dataType)
        && Objects.equals(this.startLocalDateTime, other.startLocalDateTime)
        && Objects.equals(this.endLocalDateTime, other.endLocalDateTime)
        && Objects.equals(this.pageToken, other.pageToken)
        && Objects.equals(this.data, other.data);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal sets hash alike.
    return Objects.hash(
        dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, pageToken, data);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(IntervalDataSet.class.getSimpleName());
    sb.append(" ").append(getStartTime()).append(" - ").append(getEndTime()).append(" [");

    // Every entry, including the last, is followed by ", "; two entries A and B give "[A, B, ]"
    // and no entries give "[]".
    data.stream()
        .forEach(
            rawData ->
                sb.append(rawData)
                    .append(", "));
    sb.append("]");
    return sb.toString();
  }

  public IntervalDataSet(Builder builder) {
    this.dataType = builder.dataType;
    this.startTime = builder.timeSpec.getStartTime();
    this.endTime = builder.timeSpec.getEndTime();
    this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
    this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
    this.pageToken = builder.pageToken;

    // Wrapping the built list means callers of getData cannot add or remove entries on this path.
    this.data = Collections.unmodifiableList(builder.dataBuilder.build());
  }

  /**
   * Parcel-side constructor: times arrive as epoch milliseconds and local bounds as the text that
   * LocalDateTime.toString wrote, and each is turned back into its java.time type.
   */
  public IntervalDataSet(
      String dataTypeString,
      Long startTime,
      Long endTime,
      String startLocalDateTime,
      String endLocalDateTime,
      String pageToken,
      ParcelableDataList data) {
    // Maps the name written as field id 1 back to the data type.
    this.dataType = IntervalDataTypes.fromName(dataTypeString);
    this.startTime = TimeConversions.toInstant(startTime);
    this.endTime = TimeConversions.toInstant(endTime);
    this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
    this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
    this.pageToken = pageToken;
    // Decoding with IntervalData.CREATOR turns the list written by ParcelableCodec.encode in
    // writeToParcel back into entries.
    this.data =
        ParcelableCodec.decode(
            data, IntervalData.CREATOR);
  }

  public final IntervalDataType dataType;
  public final Instant startTime;
  public final Instant endTime;
  public final LocalDateTime startLocalDateTime;
  public final LocalDateTime endLocalDateTime;
  public final String pageToken;
  public final List<IntervalData> data;
  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Adding this flag marks the write as a return value; here it only reaches the nested list
    // write for id 5.
    flags = flags | Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, getDataType().getName(), false);
    // A null start or end is passed through as null rather than converted.
    SafeParcelWriter.writeLongObject(
        out,
        2,
        (startTime != null)
            ? Long.valueOf(startTime.toEpochMilli())
            : null,
        false);
    SafeParcelWriter.writeLongObject(
        out,
        3,
        (endTime != null)
            ? Long.valueOf(endTime.toEpochMilli())
            : null,
        false);
    SafeParcelWriter.writeString(out, 4, getPageToken(), false);
    // Entries are packed into one ParcelableDataList, which the parcel constructor unpacks with
    // ParcelableCodec.decode.
    SafeParcelWriter.writeParcelable(out, 5, ParcelableCodec.encode(data), flags, false);
    // LocalDateTime.toString gives ISO-8601 text such as 2021-03-04T10:15, which the parcel
    // constructor parses back.
    SafeParcelWriter.writeString(
        out,
        6,
        (startLocalDateTime != null) ? startLocalDateTime.toString() : null,
        false);
    SafeParcelWriter.writeString(
        out,
        7,
        (endLocalDateTime != null) ? endLocalDateTime.toString() : null,
        false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  public static final Parcelable.Creator<IntervalDataSet> CREATOR =
      new IntervalDataSetCreator();
}
