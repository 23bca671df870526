/*
 * Immutable request holding separate lists of SampleData and IntervalData, assembled through
 * Builder or the constructor. Both lists travel across a Parcel as typed lists under field ids 1
 * and 2. The constructor copies the lists, so later changes to the caller's lists are not seen,
 * and the getters return the unmodifiable copies.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/** Replaces stored {@link Data}: each item names the data it replaces by its UID. */
public final class UpdateDataRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<UpdateDataRequest> CREATOR =
      new UpdateDataRequestCreator();

  public final List<SampleData> sampleData;
  public final List<IntervalData> intervalData;

  public UpdateDataRequest(List<SampleData> sampleData, List<IntervalData> intervalData) {
    // ImmutableList.copyOf throws NullPointerException for a null list or any null element, so
    // both arguments must be non-null and contain no nulls.
    this.sampleData = ImmutableList.copyOf(sampleData);
    this.intervalData = ImmutableList.copyOf(intervalData);
  }

  public static Builder builder() {
    return new Builder();
  }

  public List<SampleData> getSampleDataList() {
    return sampleData;
  }

  public List<IntervalData> getIntervalDataList() {
    return intervalData;
  }

  @Override
  public boolean equals(Object o) {
    // Lists compare element by element in order, so the same items in a different order make two
    // requests unequal.
    return o instanceof UpdateDataRequest
        && sampleData.equals(((UpdateDataRequest) o).sampleData)
        && intervalData.equals(((UpdateDataRequest) o).intervalData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sampleData, intervalData);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Field ids 1 and 2 must match the ids that UpdateDataRequestCreator dispatches on.
    SafeParcelWriter.writeTypedList(parcel, 1, sampleData, false);
    SafeParcelWriter.writeTypedList(parcel, 2, intervalData, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  /** Builder for {@link UpdateDataRequest}. */
  public static final class Builder {
    /**
     * The builder fields are public, so adding to them directly has the same effect as calling the
     * add methods.
     */
    public final ImmutableList.Builder<SampleData> sampleData = new ImmutableList.Builder<>();
    public final ImmutableList.Builder<IntervalData> intervalData = new ImmutableList.Builder<>();

    public Builder addSampleData(SampleData data) {
      // ImmutableList.Builder.add throws NullPointerException for null, so a null item fails at
      // this call rather than at build.
      sampleData.add(data);
      return this;
    }

    public Builder addIntervalData(IntervalData data) {
      intervalData.add(data);
      return this;
    }

    public UpdateDataRequest build() {
      // Each call builds fresh lists from the current builder contents, so build can be called
      // again after more items are added.
      return new UpdateDataRequest(sampleData.build(), intervalData.build());
    }
  }
}
