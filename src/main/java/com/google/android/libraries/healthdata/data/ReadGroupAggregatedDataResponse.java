package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import common.parcel.MatrixUtils;

import common.parcelable.BaseParcelable;

import com.google.android.libraries.healthdata.internal.zzci;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Response that contains cumulative, statistical and count aggregate data sets. */
public class ReadGroupAggregatedDataResponse extends BaseParcelable {

  public final List<CumulativeDataSet> cumulativeDataSets;
  public final List<StatisticalDataSet> statisticalDataSets;
  public final List<CountDataSet> countDataSets;

  /**
   * Builder for {@link ReadGroupAggregatedDataResponse}.
   */
  public static final class Builder {

    public final zzci<CumulativeDataSet> cumulativeDataSets;
    public final zzci<StatisticalDataSet> statisticalDataSets;
    public final zzci<CountDataSet> countDataSets;

    public Builder() {
      cumulativeDataSets = new zzci<>();
      statisticalDataSets = new zzci<>();
      countDataSets = new zzci<>();
    }

    public Builder addCountDataSet(CountDataSet countDataSet) {
      countDataSets.zze(countDataSet);
      return this;
    }

    public Builder addCumulativeDataSet(CumulativeDataSet cumulativeDataSet) {
      cumulativeDataSets.zze(cumulativeDataSet);
      return this;
    }

    public Builder addStatisticalDataSet(StatisticalDataSet statisticalDataSet) {
      statisticalDataSets.zze(statisticalDataSet);
      return this;
    }

    public ReadGroupAggregatedDataResponse build() {
      return new ReadGroupAggregatedDataResponse(
          cumulativeDataSets.zzg(), statisticalDataSets.zzg(), countDataSets.zzg());
    }
  }

  public static final Parcelable.Creator<ReadGroupAggregatedDataResponse> CREATOR =
      new ReadGroupAggregatedDataResponseCreator();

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
    int start = MatrixUtils.beginObjectHeader(dest);
    MatrixUtils.writeTypedList(dest, 1, getCumulativeDataSets(), false);
    MatrixUtils.writeTypedList(dest, 2, getStatisticalDataSets(), false);
    MatrixUtils.writeTypedList(dest, 3, getCountDataSets(), false);
    MatrixUtils.finishObjectHeader(dest, start);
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
    return Arrays.hashCode(
        new Object[] {this.cumulativeDataSets, this.statisticalDataSets, this.countDataSets});
  }

  @Override
  public String toString() {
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
