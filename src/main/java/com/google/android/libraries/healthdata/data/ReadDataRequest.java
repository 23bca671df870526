/*
 * Describes a read of sample, interval and series data over one TimeSpec, and carries that request
 * across a Parcel. The Builder collects specs into three Guava list builders. Its build method
 * insists that a TimeSpec is set, and when that TimeSpec is open-ended, that every spec bounds its
 * result with a limit or a page size. The finished object holds unmodifiable lists and is written
 * by writeToParcel under field ids that ReadDataRequestCreator reads back into the public
 * constructor.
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

/**
 * Request for sample, interval and series data based on a single {@link TimeSpec}.
 */
public final class ReadDataRequest extends AbstractSafeParcelable {

  /**
   * Unmodifiable view over the list handed to the constructor; equals and hashCode compare it
   * element by element, in order.
   */
  public final List<SampleReadSpec> sampleReadSpecs;

  public final List<IntervalReadSpec> intervalReadSpecs;

  public final List<SeriesReadSpec> seriesReadSpecs;

  public final TimeSpec timeSpec;

  /**
   * Builder for {@link ReadDataRequest}.
   */
  public static final class Builder {

    /**
     * These builder fields are public, so specs can also be added to them directly; Guava's list
     * builder rejects null elements when they are added.
     */
    public final ImmutableList.Builder<SampleReadSpec> sampleReadSpecs;
    public final ImmutableList.Builder<IntervalReadSpec> intervalReadSpecs;
    public final ImmutableList.Builder<SeriesReadSpec> seriesReadSpecs;
    /**
     * Stays null until setTimeSpec is called, and build refuses to run while it is null.
     */
    public TimeSpec timeSpec;

    public Builder() {
      sampleReadSpecs = new ImmutableList.Builder<>();
      intervalReadSpecs = new ImmutableList.Builder<>();
      seriesReadSpecs = new ImmutableList.Builder<>();
    }

    public Builder addIntervalReadSpec(IntervalReadSpec intervalReadSpec) {
      intervalReadSpecs.add(intervalReadSpec);
      return this;
    }

    public Builder addSampleReadSpec(SampleReadSpec sampleReadSpec) {
      sampleReadSpecs.add(sampleReadSpec);
      return this;
    }

    public Builder addSeriesReadSpec(SeriesReadSpec seriesReadSpec) {
      seriesReadSpecs.add(seriesReadSpec);
      return this;
    }

    public ReadDataRequest build() {
      // Checked first, so a missing TimeSpec fails with IllegalStateException before any list is
      // built or validated.
      Preconditions.checkState(timeSpec != null, "TimeSpec must be set");
      ImmutableList<SampleReadSpec> sampleReadSpecsList = sampleReadSpecs.build();
      ImmutableList<IntervalReadSpec> intervalReadSpecsList = intervalReadSpecs.build();
      ImmutableList<SeriesReadSpec> seriesReadSpecsList = seriesReadSpecs.build();
      // A bounded time range needs no limit, so the page size and limit checks apply only to an
      // open-ended TimeSpec.
      if (timeSpec.isOpenEnded()) {
        validateSpecs(sampleReadSpecsList);
        validateSpecs(intervalReadSpecsList);
        validateSpecs(seriesReadSpecsList);
      }

      return new ReadDataRequest(
          sampleReadSpecsList, intervalReadSpecsList, seriesReadSpecsList, timeSpec);
    }

    public Builder setTimeSpec(TimeSpec timeSpec) {
      this.timeSpec = timeSpec;
      return this;
    }

    /** Checks that every spec sets a page size or a limit. */
    public static void validateSpecs(ImmutableList<? extends ReadSpec<?>> specs) {
      for (int i = 0, size = specs.size(); i < size; i++) {
        ReadSpec<?> readSpec = specs.get(i);
        // A value of 0 counts as unset. A spec with limit 0 and page size 50 passes, while one
        // with both at 0 throws IllegalStateException; an empty list passes without any check.
        Preconditions.checkState(
            readSpec.getLimit() != 0 || readSpec.getPageSize() != 0,
            "pageSize or limit must be set with open-ended TimeSpec");
      }
    }
  }

  public static final Parcelable.Creator<ReadDataRequest> CREATOR = new ReadDataRequestCreator();

  /**
   * Called by both Builder.build and ReadDataRequestCreator. Each list must be non-null because
   * Collections.unmodifiableList rejects null. The wrappers are views, so later changes to a
   * caller's mutable list show through. The open-ended checks from build are not repeated here.
   */
  public ReadDataRequest(
      List<SampleReadSpec> sampleReadSpecs,
      List<IntervalReadSpec> intervalReadSpecs,
      List<SeriesReadSpec> seriesReadSpecs,
      TimeSpec timeSpec) {
    this.sampleReadSpecs = Collections.unmodifiableList(sampleReadSpecs);
    this.intervalReadSpecs = Collections.unmodifiableList(intervalReadSpecs);
    this.seriesReadSpecs = Collections.unmodifiableList(seriesReadSpecs);
    this.timeSpec = timeSpec;
  }

  /** Returns a {@link ReadDataRequest} builder. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // beginObjectHeader reserves a length slot and returns its position; finishObjectHeader later
    // fills in the length so a reader can bound or skip this object.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Field ids 1 to 4 must match the cases in ReadDataRequestCreator; the TimeSpec takes id 3 and
    // the series specs id 4. A trailing false leaves a null value out instead of writing an empty
    // field.
    SafeParcelWriter.writeTypedList(dest, 1, getSampleReadSpecs(), false);
    SafeParcelWriter.writeTypedList(dest, 2, getIntervalReadSpecs(), false);
    SafeParcelWriter.writeParcelable(dest, 3, getTimeSpec(), flags, false);
    SafeParcelWriter.writeTypedList(dest, 4, getSeriesReadSpecs(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ReadDataRequest)) {
      return false;
    }

    ReadDataRequest that = (ReadDataRequest) other;
    // Compares the same four fields that hashCode hashes, which keeps the two methods consistent.
    return Objects.equals(this.sampleReadSpecs, that.sampleReadSpecs)
        && Objects.equals(this.intervalReadSpecs, that.intervalReadSpecs)
        && Objects.equals(this.seriesReadSpecs, that.seriesReadSpecs)
        && Objects.equals(this.timeSpec, that.timeSpec);
  }

  /** Returns the list of {@link IntervalReadSpec} to read interval data. */
  public List<IntervalReadSpec> getIntervalReadSpecs() {
    return intervalReadSpecs;
  }

  /** Returns the list of {@link SampleReadSpec} to read sample data. */
  public List<SampleReadSpec> getSampleReadSpecs() {
    return sampleReadSpecs;
  }

  /** Returns the list of {@link SeriesReadSpec} to read series data. */
  public List<SeriesReadSpec> getSeriesReadSpecs() {
    return seriesReadSpecs;
  }

  /** Returns the time range for the request. */
  public TimeSpec getTimeSpec() {
    return timeSpec;
  }

  @Override
  public int hashCode() {
    // Hashes the four fields in a fixed order, so two equal requests always produce the same hash.
    return Arrays.hashCode(
        new Object[] {
          this.sampleReadSpecs, this.intervalReadSpecs, this.seriesReadSpecs, this.timeSpec
        });
  }
}
