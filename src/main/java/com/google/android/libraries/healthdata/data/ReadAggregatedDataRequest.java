package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import shared.support.util.io.parcel.MatrixUtils;

import common.base.api.app.core.internal.parcel.BaseParcelable;

import com.google.android.libraries.healthdata.internal.zzbw;
import com.google.android.libraries.healthdata.internal.zzci;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Represents a request to read aggregated data. */
public final class ReadAggregatedDataRequest extends BaseParcelable {

  public static final Parcelable.Creator<ReadAggregatedDataRequest> CREATOR =
      new ReadAggregatedDataRequestCreator();

  public final List<CumulativeAggregationSpec> cumulativeSpecs;
  public final List<StatisticalAggregationSpec> statisticalSpecs;
  public final List<CountAggregationSpec> countSpecs;
  public final TimeSpec timeSpec;

  /**
   * Each list must be non-null: Collections.unmodifiableList throws NullPointerException on null.
   * The lists are wrapped, not copied, so later changes to the passed lists show through. timeSpec
   * is not checked on this path.
   */
  public ReadAggregatedDataRequest(
      List<CumulativeAggregationSpec> cumulativeSpecs,
      List<StatisticalAggregationSpec> statisticalSpecs,
      List<CountAggregationSpec> countSpecs,
      TimeSpec timeSpec) {
    this.cumulativeSpecs = Collections.unmodifiableList(cumulativeSpecs);
    this.statisticalSpecs = Collections.unmodifiableList(statisticalSpecs);
    this.countSpecs = Collections.unmodifiableList(countSpecs);
    this.timeSpec = timeSpec;
  }

  /** Returns a new {@link ReadAggregatedDataRequest.Builder}. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof ReadAggregatedDataRequest)) {
      return false;
    }

    ReadAggregatedDataRequest that = (ReadAggregatedDataRequest) o;
    // List equality is element-wise and order-sensitive, so the same specs added in a different
    // order are not equal.
    return Objects.equals(this.cumulativeSpecs, that.cumulativeSpecs)
        && Objects.equals(this.statisticalSpecs, that.statisticalSpecs)
        && Objects.equals(this.countSpecs, that.countSpecs)
        && Objects.equals(this.timeSpec, that.timeSpec);
  }

  public List<CountAggregationSpec> getCountAggregationSpecs() {
    return this.countSpecs;
  }

  public List<CumulativeAggregationSpec> getCumulativeAggregationSpecs() {
    return this.cumulativeSpecs;
  }

  public List<StatisticalAggregationSpec> getStatisticalAggregationSpecs() {
    return this.statisticalSpecs;
  }

  public TimeSpec getTimeSpec() {
    return this.timeSpec;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {this.cumulativeSpecs, this.statisticalSpecs, this.countSpecs, this.timeSpec});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int beginObjectHeader = MatrixUtils.beginObjectHeader(parcel);
    // Field ids 1 to 4 must match the cases in ReadAggregatedDataRequestCreator.createFromParcel.
    MatrixUtils.writeTypedList(parcel, 1, getCumulativeAggregationSpecs(),
             false);
    MatrixUtils.writeTypedList(parcel, 2, getStatisticalAggregationSpecs(), false);
    MatrixUtils.writeTypedList(parcel, 3, getCountAggregationSpecs(),
             false);
    MatrixUtils.writeParcelable(parcel, 4, getTimeSpec(), flags, false);
    MatrixUtils.finishObjectHeader(parcel, beginObjectHeader);
  }

  /** Builder for {@link ReadAggregatedDataRequest}. */
  public static final class Builder {

    public final zzci<CumulativeAggregationSpec> cumulativeSpecs = new zzci<>();
    public final zzci<StatisticalAggregationSpec> statisticalSpecs = new zzci<>();
    public final zzci<CountAggregationSpec> countSpecs = new zzci<>();
    public TimeSpec timeSpec;

    public Builder addCountAggregationSpec(CountAggregationSpec spec) {
      this.countSpecs.zze(spec);
      return this;
    }

    public Builder addCumulativeAggregationSpec(CumulativeAggregationSpec spec) {
      this.cumulativeSpecs.zze(spec);
      return this;
    }

    public Builder addStatisticalAggregationSpec(StatisticalAggregationSpec spec) {
      this.statisticalSpecs.zze(spec);
      return this;
    }

    /** Returns the built {@link ReadAggregatedDataRequest}. */
    public ReadAggregatedDataRequest build() {
      // Only the time spec is required. The three spec lists are not checked for entries.
      zzbw.zzk(this.timeSpec != null, "TimeSpec must be set");
      return new ReadAggregatedDataRequest(
          this.cumulativeSpecs.zzg(),
          this.statisticalSpecs.zzg(),
          this.countSpecs.zzg(),
          this.timeSpec);
    }

    /**
     * Accepts null, but build() then rejects the request.
     */
    public Builder setTimeSpec(TimeSpec timeSpec) {
      this.timeSpec = timeSpec;
      return this;
    }
  }
}
