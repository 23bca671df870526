/*
 * Holds sample, interval and series data to be inserted together and carries them across a Parcel.
 * A request is made either by the Builder, which caps the total amount of data, or by
 * InsertDataRequestCreator when unparcelling, which passes the sample and interval lists as tables
 * that ParcelableCodec decodes. writeToParcel encodes those two lists back into tables and writes
 * the series list as a typed list, using field ids 1 to 3 that the creator reads in the same
 * roles.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.common.collect.ImmutableList;
import com.google.android.libraries.healthdata.internal.ParcelableCodec;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** {@link Data} insertion request. */
public final class InsertDataRequest extends AbstractSafeParcelable {
  public final List<SampleData> sampleData;
  public final List<IntervalData> intervalData;
  public final List<SeriesData> seriesData;


  /**
   * Used when unparcelling: sample and interval data arrive as tables and are decoded with each
   * type's CREATOR, while series data arrives as a plain list.
   */
  public InsertDataRequest(
      ParcelableDataList sampleDataTable,
      ParcelableDataList intervalDataTable,
      List<SeriesData> seriesData) {
    this.sampleData = ParcelableCodec.decode(sampleDataTable, SampleData.CREATOR);
    this.intervalData = ParcelableCodec.decode(intervalDataTable, IntervalData.CREATOR);
    this.seriesData = Collections.unmodifiableList(seriesData);
  }

  /** Returns the list of {@link SampleData} that this request contains. */
  public List<SampleData> getSampleDataList() {
    return sampleData;
  }

  /** Returns the list of {@link IntervalData} that this request contains. */
  public List<IntervalData> getIntervalDataList() {
    return intervalData;
  }

  /** Returns the list of {@link SeriesData} that this request contains. */
  public List<SeriesData> getSeriesDataList() {
    return seriesData;
  }

  public static final class Builder {
    private static final int DATA_LIMIT = 100000;

    public final ImmutableList.Builder<SampleData> sampleBuilder = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<IntervalData> intervalBuilder = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<SeriesData> seriesBuilder = new ImmutableList.Builder<>();

    /**
     * Budget shared by all three add methods; sample and interval data each cost one unit, and
     * series data costs one unit per value.
     */
    public int remainingLimit = DATA_LIMIT;

    public static ImmutableList.Builder<SampleData> sampleBuilderOf(Builder builder) {
      return builder.sampleBuilder;
    }

    public static ImmutableList.Builder<IntervalData> intervalBuilderOf(Builder builder) {
      return builder.intervalBuilder;
    }

    public static ImmutableList.Builder<SeriesData> seriesBuilderOf(Builder builder) {
      return builder.seriesBuilder;
    }

    /** Adds a {@link IntervalData} to this request. */
    public Builder addIntervalData(IntervalData intervalData) {
      // The check runs before the add, so a rejected call throws IllegalStateException and leaves
      // the builder and budget unchanged.
      Preconditions.checkState(
          remainingLimit > 0, "Data limit reached for a single InsertDataRequest");
      intervalBuilder.add(intervalData);
      remainingLimit--;
      return this;
    }

    /** Adds a {@link SampleData} to this request. */
    public Builder addSampleData(SampleData sampleData) {
      Preconditions.checkState(
          remainingLimit > 0, "Data limit reached for a single InsertDataRequest");
      sampleBuilder.add(sampleData);
      remainingLimit--;
      return this;
    }

    /** Adds a {@link SeriesData} to this request. */
    public Builder addSeriesData(SeriesData seriesData) {
      // For example, with 10 units left a series of 12 values is rejected, while a series of 10
      // values is accepted and leaves 0. After that, sample and interval adds fail, but a series
      // with no values is still accepted at 0.
      int newDataCount = seriesData.getValues().size();
      Preconditions.checkState(
          remainingLimit >= newDataCount,
          "Data limit reached for a single InsertDataRequest");
      seriesBuilder.add(seriesData);
      remainingLimit -= newDataCount;
      return this;
    }

    /** Returns a new {@link InsertDataRequest}. */
    public InsertDataRequest build() {
      // The builder is not reset, so a later build returns a request with everything added so far.
      return new InsertDataRequest(this, null);
    }

  }

  /** Returns a new {@link Builder} for an {@link InsertDataRequest}. */
  public static Builder builder() {
    return new Builder();
  }

  // Builds the request from the lists collected by the builder.
  public InsertDataRequest(Builder builder, InsertDataRequestConstructorTag unused) {
    this.sampleData = Collections.unmodifiableList(Builder.sampleBuilderOf(builder).build());
    this.intervalData = Collections.unmodifiableList(Builder.intervalBuilderOf(builder).build());
    this.seriesData = Collections.unmodifiableList(Builder.seriesBuilderOf(builder).build());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Sets the return-value flag on the flags passed to the nested tables' writeToParcel calls.
    flags |= Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
    // Field ids here must match the cases in InsertDataRequestCreator.
    SafeParcelWriter.writeParcelable(dest, 1, ParcelableCodec.encode(sampleData), flags, false);
    SafeParcelWriter.writeParcelable(dest, 2, ParcelableCodec.encode(intervalData), flags, false);
    SafeParcelWriter.writeTypedList(dest, 3, getSeriesDataList(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InsertDataRequest)) {
      return false;
    }
    InsertDataRequest that = (InsertDataRequest) o;
    // Two requests are equal when all three lists hold equal elements in the same order.
    return Objects.equals(sampleData, that.sampleData)
        && Objects.equals(intervalData, that.intervalData)
        && Objects.equals(seriesData, that.seriesData);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {sampleData, intervalData, seriesData});
  }

  public static final Parcelable.Creator<InsertDataRequest> CREATOR = new InsertDataRequestCreator();
}
