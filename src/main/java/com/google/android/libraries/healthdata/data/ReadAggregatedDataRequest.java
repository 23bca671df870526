/*
 * Bundles three lists of aggregation specs (cumulative, statistical and count) with one TimeSpec
 * into an immutable, parcelable request. Builder gathers specs into Guava list builders and
 * refuses to build without a TimeSpec. writeToParcel writes the lists under ids 1 to 3 and the
 * TimeSpec under id 4, and ReadAggregatedDataRequestCreator reads the same ids back into the
 * public constructor. equals and hashCode cover all four fields.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Represents a request to read aggregated data. */
public final class ReadAggregatedDataRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ReadAggregatedDataRequest> CREATOR =
      new ReadAggregatedDataRequestCreator();

  public final List<CumulativeAggregationSpec> cumulativeSpecs;
  public final List<StatisticalAggregationSpec> statisticalSpecs;
  public final List<CountAggregationSpec> countSpecs;
  public final TimeSpec timeSpec;

  /**
   * Each list is wrapped in an unmodifiable view, not copied, and Collections.unmodifiableList
   * throws NullPointerException for a null list, so all three must be non-null.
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
    // List equality is element by element in order, so the same specs added in a different order
    // make unequal requests.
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
    // Hashes the same four fields that equals compares.
    return Arrays.hashCode(
        new Object[] {this.cumulativeSpecs, this.statisticalSpecs, this.countSpecs, this.timeSpec});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 4 must match the cases in ReadAggregatedDataRequestCreator.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, getCumulativeAggregationSpecs(),
             false);
    SafeParcelWriter.writeTypedList(parcel, 2, getStatisticalAggregationSpecs(), false);
    SafeParcelWriter.writeTypedList(parcel, 3, getCountAggregationSpecs(),
             false);
    SafeParcelWriter.writeParcelable(parcel, 4, getTimeSpec(), flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  /** Builder for {@link ReadAggregatedDataRequest}. */
  public static final class Builder {

    /**
     * Guava's ImmutableList.Builder rejects null elements, so adding a null spec throws at once.
     */
    public final ImmutableList.Builder<CumulativeAggregationSpec> cumulativeSpecs = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<StatisticalAggregationSpec> statisticalSpecs = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<CountAggregationSpec> countSpecs = new ImmutableList.Builder<>();
    public TimeSpec timeSpec;

    public Builder addCountAggregationSpec(CountAggregationSpec spec) {
      this.countSpecs.add(spec);
      return this;
    }

    public Builder addCumulativeAggregationSpec(CumulativeAggregationSpec spec) {
      this.cumulativeSpecs.add(spec);
      return this;
    }

    public Builder addStatisticalAggregationSpec(StatisticalAggregationSpec spec) {
      this.statisticalSpecs.add(spec);
      return this;
    }

    /** Returns the built {@link ReadAggregatedDataRequest}. */
    public ReadAggregatedDataRequest build() {
      // Fails with IllegalStateException when setTimeSpec was never called or was given null; the
      // spec lists may all be empty.
      Preconditions.checkState(this.timeSpec != null, "TimeSpec must be set");
      // Each build call snapshots what has been added so far, so the builder can keep adding and
      // build again later.
      return new ReadAggregatedDataRequest(
          this.cumulativeSpecs.build(),
          this.statisticalSpecs.build(),
          this.countSpecs.build(),
          this.timeSpec);
    }

    /**
     * Later calls replace the earlier value, and passing null makes build fail.
     */
    public Builder setTimeSpec(TimeSpec timeSpec) {
      this.timeSpec = timeSpec;
      return this;
    }
  }
}
