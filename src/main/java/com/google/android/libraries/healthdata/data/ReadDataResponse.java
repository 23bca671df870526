/*
 * Holds the sample, interval and series data sets returned for a read, and carries them across a
 * Parcel. The Builder gathers each kind into a Guava list builder, and build passes the three
 * immutable lists to the public constructor, which wraps them as unmodifiable views. writeToParcel
 * writes the lists under ids 1 to 3, which ReadDataResponseCreator reads back. equals, hashCode
 * and toString all walk the same three lists.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Response that contains the requested sample, interval and series data sets. */
public final class ReadDataResponse extends AbstractSafeParcelable {

  /**
   * Unmodifiable view over the constructor's list, keeping the data sets in the order they were
   * added.
   */
  public final List<SampleDataSet> sampleDataSets;

  public final List<IntervalDataSet> intervalDataSets;

  public final List<SeriesDataSet> seriesDataSets;

  /**
   * Builder for {@link ReadDataResponse}.
   */
  public static final class Builder {

    /**
     * Public and final, so callers may also add to these builders directly; Guava rejects null
     * elements.
     */
    public final ImmutableList.Builder<SampleDataSet> sampleDataSets;
    public final ImmutableList.Builder<IntervalDataSet> intervalDataSets;
    public final ImmutableList.Builder<SeriesDataSet> seriesDataSets;

    public Builder() {
      sampleDataSets = new ImmutableList.Builder<>();
      intervalDataSets = new ImmutableList.Builder<>();
      seriesDataSets = new ImmutableList.Builder<>();
    }

    public Builder addIntervalDataSet(IntervalDataSet intervalDataSet) {
      intervalDataSets.add(intervalDataSet);
      return this;
    }

    public Builder addSampleDataSet(SampleDataSet sampleDataSet) {
      sampleDataSets.add(sampleDataSet);
      return this;
    }

    public Builder addSeriesDataSet(SeriesDataSet seriesDataSet) {
      seriesDataSets.add(seriesDataSet);
      return this;
    }

    /**
     * Each call produces fresh immutable lists, so the Builder can keep collecting and build again
     * without altering responses it already returned.
     */
    public ReadDataResponse build() {
      return new ReadDataResponse(
          sampleDataSets.build(), intervalDataSets.build(), seriesDataSets.build());
    }
  }

  public static final Parcelable.Creator<ReadDataResponse> CREATOR = new ReadDataResponseCreator();

  /**
   * Each argument must be non-null, because Collections.unmodifiableList rejects null. The fields
   * are views, so a mutable list passed here still reflects later changes made by its owner.
   */
  public ReadDataResponse(
      List<SampleDataSet> sampleDataSets,
      List<IntervalDataSet> intervalDataSets,
      List<SeriesDataSet> seriesDataSets) {
    this.sampleDataSets = Collections.unmodifiableList(sampleDataSets);
    this.intervalDataSets = Collections.unmodifiableList(intervalDataSets);
    this.seriesDataSets = Collections.unmodifiableList(seriesDataSets);
  }

  /** Returns a {@link ReadDataResponse} builder. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1, 2 and 3 must stay in step with ReadDataResponseCreator; a null list is left out
    // rather than written.
    SafeParcelWriter.writeTypedList(dest, 1, getSampleDataSets(), false);
    SafeParcelWriter.writeTypedList(dest, 2, getIntervalDataSets(), false);
    SafeParcelWriter.writeTypedList(dest, 3, getSeriesDataSets(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ReadDataResponse)) {
      return false;
    }

    ReadDataResponse that = (ReadDataResponse) other;
    // List equality depends on order, so the same data sets in a different order do not compare
    // equal.
    return Objects.equals(this.sampleDataSets, that.sampleDataSets)
        && Objects.equals(this.intervalDataSets, that.intervalDataSets)
        && Objects.equals(this.seriesDataSets, that.seriesDataSets);
  }

  /** Returns the list of data returned for an interval query. */
  public List<IntervalDataSet> getIntervalDataSets() {
    return intervalDataSets;
  }

  /** Returns the list of data returned for a sample query. */
  public List<SampleDataSet> getSampleDataSets() {
    return sampleDataSets;
  }

  /** Returns the list of data returned for a series query. */
  public List<SeriesDataSet> getSeriesDataSets() {
    return seriesDataSets;
  }

  @Override
  public int hashCode() {
    // Hashes the same three lists that equals compares, in the same order.
    return Arrays.hashCode(new Object[] {this.sampleDataSets, this.intervalDataSets, this.seriesDataSets});
  }

  @Override
  public String toString() {
      StringBuilder sb = new StringBuilder(ReadDataResponse.class.getSimpleName());
      sb.append("\nSampleDataSets: [");
      // Every element is followed by ", ", the last one included. Example: one sample set s and no
      // others gives "ReadDataResponse", a newline, "SampleDataSets: [s, ]", a newline,
      // "IntervalDataSets: []", a newline, then "SeriesDataSets: []".
      getSampleDataSets().stream().forEach(s -> sb.append(s).append(", "));
      sb.append("]\n");

      sb.append("IntervalDataSets: [");
      getIntervalDataSets().stream().forEach(i -> sb.append(i).append(", "));
      sb.append("]\n");

      sb.append("SeriesDataSets: [");
      getSeriesDataSets().stream().forEach(i -> sb.append(i).append(", "));
      sb.append("]");
      return sb.toString();
  }
}
