/*
 * Describes a time-grouped aggregation read as three lists of aggregation specs (cumulative,
 * statistical and count) plus one TimeGroupSpec, and carries them across a Parcel as a SafeParcel
 * object. writeToParcel stores the three lists as fields 1 to 3 and the TimeGroupSpec as field 4.
 * The Builder collects specs in ImmutableList builders and requires a TimeGroupSpec before build.
 * The constructor wraps whatever lists it is given in unmodifiable views. Equality and hashing
 * cover all four fields, and list equality depends on element order.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.collect.ImmutableList;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A request to read time grouped aggregated data. */
public final class ReadTimeGroupAggregatedDataRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ReadTimeGroupAggregatedDataRequest> CREATOR =
      new ReadTimeGroupAggregatedDataRequestCreator();

  /**
   * The three lists are unmodifiable views, so any add or remove through the getters throws
   * UnsupportedOperationException.
   */
  public final List<CumulativeAggregationSpec> cumulativeAggregationSpecs;
  public final List<StatisticalAggregationSpec> statisticalAggregationSpecs;
  public final List<CountAggregationSpec> countAggregationSpecs;
  public final TimeGroupSpec timeGroupSpec;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Each list is written with writeNull false, so a null list would be omitted rather than
    // written as an empty field.
    SafeParcelWriter.writeTypedList(parcel, 1, getCumulativeAggregationSpecs(), false);
    SafeParcelWriter.writeTypedList(parcel, 2, getStatisticalAggregationSpecs(), false);
    SafeParcelWriter.writeTypedList(parcel, 3, getCountAggregationSpecs(), false);
    SafeParcelWriter.writeParcelable(parcel, 4, getTimeGroupSpec(), flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public ReadTimeGroupAggregatedDataRequest(
      List<CumulativeAggregationSpec> cumulativeAggregationSpecs,
      List<StatisticalAggregationSpec> statisticalAggregationSpecs,
      List<CountAggregationSpec> countAggregationSpecs,
      TimeGroupSpec timeGroupSpec) {
    // Collections.unmodifiableList throws NullPointerException for a null list, so every list
    // argument must be non-null. It wraps rather than copies, so later changes to a mutable list
    // passed in here would show through this request.
    this.cumulativeAggregationSpecs = Collections.unmodifiableList(cumulativeAggregationSpecs);
    this.statisticalAggregationSpecs = Collections.unmodifiableList(statisticalAggregationSpecs);
    this.countAggregationSpecs = Collections.unmodifiableList(countAggregationSpecs);
    this.timeGroupSpec = timeGroupSpec;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ReadTimeGroupAggregatedDataRequest)) {
      return false;
    }
    ReadTimeGroupAggregatedDataRequest request = (ReadTimeGroupAggregatedDataRequest) o;
    // List equality is order-sensitive, so a request built with cumulative specs A then B is not
    // equal to one built with B then A.
    return Objects.equals(cumulativeAggregationSpecs, request.cumulativeAggregationSpecs)
        && Objects.equals(statisticalAggregationSpecs, request.statisticalAggregationSpecs)
        && Objects.equals(countAggregationSpecs, request.countAggregationSpecs)
        && Objects.equals(timeGroupSpec, request.timeGroupSpec);
  }

  public List<CountAggregationSpec> getCountAggregationSpecs() {
    return countAggregationSpecs;
  }

  public List<CumulativeAggregationSpec> getCumulativeAggregationSpecs() {
    return cumulativeAggregationSpecs;
  }

  public List<StatisticalAggregationSpec> getStatisticalAggregationSpecs() {
    return statisticalAggregationSpecs;
  }

  public TimeGroupSpec getTimeGroupSpec() {
    return timeGroupSpec;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {
          cumulativeAggregationSpecs, statisticalAggregationSpecs, countAggregationSpecs,
          timeGroupSpec
        });
  }

  /** Builder of {@link ReadTimeGroupAggregatedDataRequest}. */
  public static final class Builder {
    public TimeGroupSpec timeGroupSpec;
    /**
     * ImmutableList.Builder keeps insertion order and rejects a null element with
     * NullPointerException at add time, so these lists never hold nulls.
     */
    public final ImmutableList.Builder<CumulativeAggregationSpec> cumulativeAggregationSpecs =
        new ImmutableList.Builder<>();
    public final ImmutableList.Builder<StatisticalAggregationSpec> statisticalAggregationSpecs =
        new ImmutableList.Builder<>();
    public final ImmutableList.Builder<CountAggregationSpec> countAggregationSpecs = new ImmutableList.Builder<>();

    public Builder addCountAggregationSpec(CountAggregationSpec countAggregationSpec) {
      countAggregationSpecs.add(countAggregationSpec);
      return this;
    }

    public Builder addCumulativeAggregationSpec(
        CumulativeAggregationSpec cumulativeAggregationSpec) {
      cumulativeAggregationSpecs.add(cumulativeAggregationSpec);
      return this;
    }

    public Builder addStatisticalAggregationSpec(
        StatisticalAggregationSpec statisticalAggregationSpec) {
      statisticalAggregationSpecs.add(statisticalAggregationSpec);
      return this;
    }

    public ReadTimeGroupAggregatedDataRequest build() {
      // Only the TimeGroupSpec is required, so all three spec lists may be empty, which gives a
      // request with no aggregations. A missing TimeGroupSpec throws IllegalArgumentException.
      Preconditions.checkArgument(timeGroupSpec != null, "TimeSpec must be set");

      // Each ImmutableList.Builder can be built more than once. Calling build again after more add
      // calls yields a request with the longer lists, while requests built earlier keep their own
      // lists.
      return new ReadTimeGroupAggregatedDataRequest(
          cumulativeAggregationSpecs.build(),
          statisticalAggregationSpecs.build(),
          countAggregationSpecs.build(),
          timeGroupSpec);
    }

    public Builder setTimeGroupSpec(TimeGroupSpec timeGroupSpec) {
      this.timeGroupSpec = timeGroupSpec;
      return this;
    }
  }
}
