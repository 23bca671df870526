/*
 * Carries the aggregated results as three immutable lists (cumulative, statistical and count data)
 * and can be sent in a Parcel. Builder collects results into Guava list builders and has no
 * required fields, so an empty builder gives three empty lists. writeToParcel writes the lists
 * under ids 1 to 3, and equals, hashCode and toString all cover the same three lists.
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

/** Represents the response to a request to read aggregated data. */
public final class ReadAggregatedDataResponse extends AbstractSafeParcelable {

  /**
   * Android uses this creator to rebuild responses from the ids written by writeToParcel.
   */
  public static final Parcelable.Creator<ReadAggregatedDataResponse> CREATOR =
      new ReadAggregatedDataResponseCreator();

  public final List<CumulativeData> cumulativeData;
  public final List<StatisticalData> statisticalData;
  public final List<CountData> countData;

  /**
   * Lists are wrapped in unmodifiable views, not copied, and a null list throws
   * NullPointerException.
   */
  public ReadAggregatedDataResponse(
      List<CumulativeData> cumulativeData,
      List<StatisticalData> statisticalData,
      List<CountData> countData) {
    this.cumulativeData = Collections.unmodifiableList(cumulativeData);
    this.statisticalData = Collections.unmodifiableList(statisticalData);
    this.countData = Collections.unmodifiableList(countData);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ReadAggregatedDataResponse)) {
      return false;
    }
    ReadAggregatedDataResponse readAggregatedDataResponse = (ReadAggregatedDataResponse) obj;
    // Compares the lists element by element in order.
    return Objects.equals(this.cumulativeData, readAggregatedDataResponse.cumulativeData)
        && Objects.equals(this.statisticalData, readAggregatedDataResponse.statisticalData)
        && Objects.equals(this.countData, readAggregatedDataResponse.countData);
  }

  public List<CountData> getCountDataList() {
    return this.countData;
  }

  public List<CumulativeData> getCumulativeDataList() {
    return this.cumulativeData;
  }

  public List<StatisticalData> getStatisticalDataList() {
    return this.statisticalData;
  }

  @Override
  public int hashCode() {
    // Hashes the same three lists that equals compares.
    return Arrays.hashCode(new Object[]{this.cumulativeData, this.statisticalData, this.countData});
  }

  @Override
  public String toString() {
    // With one cumulative item printing as "c" and the other lists empty, the result is
    // "ReadAggregatedDataResponse\nCumulativeData: [c, ]\nStatisticalData: []\nCountData: []";
    // each element is followed by ", ".
    StringBuilder sb = new StringBuilder(ReadAggregatedDataResponse.class.getSimpleName());
    sb.append("\nCumulativeData: [");
    cumulativeData.stream().forEach(cumulativeData -> sb.append(cumulativeData).append(", "));
    sb.append("]\nStatisticalData: [");
    statisticalData.stream().forEach(statisticalData -> sb.append(statisticalData).append(", "));
    sb.append("]\nCountData: [");
    countData.stream().forEach(countData -> sb.append(countData).append(", "));
    sb.append("]");
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 3 must match the cases in ReadAggregatedDataResponseCreator.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(
        parcel, 1, getCumulativeDataList(), false);
    SafeParcelWriter.writeTypedList(
        parcel, 2, getStatisticalDataList(), false);
    SafeParcelWriter.writeTypedList(
        parcel, 3, getCountDataList(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  /** Builder for {@link ReadAggregatedDataResponse}. */
  public static final class Builder {

    /**
     * Created in the constructor, one per list; Guava's builders reject null elements when they
     * are added.
     */
    public final ImmutableList.Builder<CumulativeData> cumulativeData;
    public final ImmutableList.Builder<StatisticalData> statisticalData;
    public final ImmutableList.Builder<CountData> countData;

    public Builder() {
      cumulativeData = new ImmutableList.Builder<>();
      statisticalData = new ImmutableList.Builder<>();
      countData = new ImmutableList.Builder<>();
    }

    public Builder addCountData(CountData data) {
      this.countData.add(data);
      return this;
    }

    public Builder addCumulativeData(CumulativeData data) {
      this.cumulativeData.add(data);
      return this;
    }

    public Builder addStatisticalData(StatisticalData data) {
      this.statisticalData.add(data);
      return this;
    }

    /** Returns the built {@link ReadAggregatedDataResponse}. */
    public ReadAggregatedDataResponse build() {
      // No checks are made, and each call snapshots what has been added so far.
      return new ReadAggregatedDataResponse(
          cumulativeData.build(), statisticalData.build(), countData.build());
    }
  }
}
