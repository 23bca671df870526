/*
 * Holds the cumulative, statistical and count data sets returned by an aggregated read, and
 * carries them across a Parcel. The Builder gathers each kind into a Guava list builder, and build
 * passes the immutable lists to the public constructor, which stores unmodifiable views of them.
 * writeToParcel uses ids 1 to 3, which ReadGroupAggregatedDataResponseCreator reads back, and
 * equals, hashCode and toString cover the same three lists. Unlike the other response types, this
 * class is not final.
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

/** Response that contains cumulative, statistical and count aggregate data sets. */
public class ReadGroupAggregatedDataResponse extends AbstractSafeParcelable {

  /**
   * Unmodifiable views over the constructor's lists, with data sets in the order they were added.
   */
  public final List<CumulativeDataSet> cumulativeDataSets;
  public final List<StatisticalDataSet> statisticalDataSets;
  public final List<CountDataSet> countDataSets;

  /**
   * Builder for {@link ReadGroupAggregatedDataResponse}.
   */
  public static final class Builder {

    /**
     * Public builders, so callers can also add to them directly; Guava rejects null elements.
     */
    public final ImmutableList.Builder<CumulativeDataSet> cumulativeDataSets;
    public final ImmutableList.Builder<StatisticalDataSet> statisticalDataSets;
    public final ImmutableList.Builder<CountDataSet> countDataSets;

    public Builder() {
      cumulativeDataSets = new ImmutableList.Builder<>();
      statisticalDataSets = new ImmutableList.Builder<>();
      countDataSets = new ImmutableList.Builder<>();
    }

    public Builder addCountDataSet(CountDataSet countDataSet) {
      countDataSets.add(countDataSet);
      return this;
    }

    public Builder addCumulativeDataSet(CumulativeDataSet cumulativeDataSet) {
      cumulativeDataSets.add(cumulativeDataSet);
      return this;
    }

    public Builder addStatisticalDataSet(StatisticalDataSet statisticalDataSet) {
      statisticalDataSets.add(statisticalDataSet);
      return this;
    }

    /**
     * Argument order here is cumulative, statistical, count, which matches the constructor but not
     * the order of the add methods above.
     */
    public ReadGroupAggregatedDataResponse build() {
      return new ReadGroupAggregatedDataResponse(
          cumulativeDataSets.build(), statisticalDataSets.build(), countDataSets.build());
    }
  }

  public static final Parcelable.Creator<ReadGroupAggregatedDataResponse> CREATOR =
      new ReadGroupAggregatedDataResponseCreator();

  /**
   * All three lists must be non-null, because Collections.unmodifiableList rejects null; the
   * fields are views, so changes to a mutable list passed here show through.
   */
  public ReadGroupAggregatedDataResponse(
      List<CumulativeDataSet> cumulativeDataSets,
      List<StatisticalDataSet> statisticalDataSets,
      List<CountDataSet> countDataSets) {
    this.cumulativeDataSets = Collections.unmodifiableList(cumulativeDataSets);
    this.statisticalDataSets = Collections.unmodifiableList(statisticalDataSets);
    this.countDataSets = Collections.unmodifiableList(countDataSets);
  }

  /** Returns a {@link ReadGroupAggregatedDataResponse} builder. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 to 3 must match the cases in ReadGroupAggregatedDataResponseCreator; a null list is
    // left out rather than written.
    SafeParcelWriter.writeTypedList(dest, 1, getCumulativeDataSets(), false);
    SafeParcelWriter.writeTypedList(dest, 2, getStatisticalDataSets(), false);
    SafeParcelWriter.writeTypedList(dest, 3, getCountDataSets(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ReadGroupAggregatedDataResponse)) {
      return false;
    }

    ReadGroupAggregatedDataResponse that = (ReadGroupAggregatedDataResponse) other;
    // Compares order-sensitive list contents, the same fields that hashCode uses.
    return Objects.equals(
            this.cumulativeDataSets, that.cumulativeDataSets)
        && Objects.equals(
            this.statisticalDataSets, that.statisticalDataSets)
        && Objects.equals(this.countDataSets, that.countDataSets);
  }

  /** Returns the list of data returned for a count aggregation query. */
  public List<CountDataSet> getCountDataSets() {
    return countDataSets;
  }

  /** Returns the list of data returned for a cumulative aggregation query. */
  public List<CumulativeDataSet> getCumulativeDataSets() {
    return cumulativeDataSets;
  }

  /** Returns the list of data returned for a statistical aggregation query. */
  public List<StatisticalDataSet> getStatisticalDataSets() {
    return statisticalDataSets;
  }

  @Override
  public int hashCode() {
    // Hashes the lists in the same order that equals compares them.
    return Arrays.hashCode(
        new Object[] {this.cumulativeDataSets, this.statisticalDataSets, this.countDataSets});
  }

  @Override
  public String toString() {
    // Each element is followed by ", ", the last one included. Example: a single count set c gives
    // "ReadGroupAggregatedDataResponse", a newline, "CumulativeDataSets: []", a newline,
    // "StatisticalDataSets: []", a newline, then "CountDataSets: [c, ]".
    StringBuilder sb = new StringBuilder(ReadGroupAggregatedDataResponse.class.getSimpleName());
    sb.append("\nCumulativeDataSets: [");
    getCumulativeDataSets().stream().forEach(s -> sb.append(s).append(", "));
    sb.append("]\n");

    sb.append("StatisticalDataSets: [");
    getStatisticalDataSets().stream().forEach(i -> sb.append(i).append(", "));
    sb.append("]\n");

    sb.append("CountDataSets: [");
    getCountDataSets().stream().forEach(i -> sb.append(i).append(", "));
    sb.append("]");

    return sb.toString();
  }
}
