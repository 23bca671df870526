package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import common.parcel.MatrixUtils;

import common.parcelable.BaseParcelable;

import com.google.android.libraries.healthdata.internal.zzbw;
import com.google.android.libraries.healthdata.internal.zzci;
import com.google.android.libraries.healthdata.internal.zzcm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Request for sample, interval and series data based on a single {@link TimeSpec}.
 */
public final class ReadDataRequest extends BaseParcelable {

  public final List<SampleReadSpec> sampleReadSpecs;

  public final List<IntervalReadSpec> intervalReadSpecs;

  public final List<SeriesReadSpec> seriesReadSpecs;

  public final TimeSpec timeSpec;

  /**
   * Builder for {@link ReadDataRequest}.
   */
  public static final class Builder {

    public final zzci<SampleReadSpec> sampleReadSpecs;
    public final zzci<IntervalReadSpec> intervalReadSpecs;
    public final zzci<SeriesReadSpec> seriesReadSpecs;
    public TimeSpec timeSpec;

    public Builder() {
      sampleReadSpecs = new zzci<>();
      intervalReadSpecs = new zzci<>();
      seriesReadSpecs = new zzci<>();
    }

    public Builder addIntervalReadSpec(IntervalReadSpec intervalReadSpec) {
      intervalReadSpecs.zze(intervalReadSpec);
      return this;
    }

    public Builder addSampleReadSpec(SampleReadSpec sampleReadSpec) {
      sampleReadSpecs.zze(sampleReadSpec);
      return this;
    }

    public Builder addSeriesReadSpec(SeriesReadSpec seriesReadSpec) {
      seriesReadSpecs.zze(seriesReadSpec);
      return this;
    }

    public ReadDataRequest build() {
      zzbw.zzk(timeSpec != null, "TimeSpec must be set");
      zzcm<SampleReadSpec> sampleReadSpecsList = sampleReadSpecs.zzg();
      zzcm<IntervalReadSpec> intervalReadSpecsList = intervalReadSpecs.zzg();
      zzcm<SeriesReadSpec> seriesReadSpecsList = seriesReadSpecs.zzg();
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
    public static void validateSpecs(zzcm<? extends ReadSpec<?>> specs) {
      for (int i = 0, size = specs.size(); i < size; i++) {
        ReadSpec<?> readSpec = specs.get(i);
        zzbw.zzk(
            readSpec.getLimit() != 0 || readSpec.getPageSize() != 0,
            "pageSize or limit must be set with open-ended TimeSpec");
      }
    }
  }

  public static final Parcelable.Creator<ReadDataRequest> CREATOR = new ReadDataRequestCreator();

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
    int start = MatrixUtils.beginObjectHeader(dest);
    MatrixUtils.writeTypedList(dest, 1, getSampleReadSpecs(), false);
    MatrixUtils.writeTypedList(dest, 2, getIntervalReadSpecs(), false);
    MatrixUtils.writeParcelable(dest, 3, getTimeSpec(), flags, false);
    MatrixUtils.writeTypedList(dest, 4, getSeriesReadSpecs(), false);
    MatrixUtils.finishObjectHeader(dest, start);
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
    return Arrays.hashCode(
        new Object[] {
          this.sampleReadSpecs, this.intervalReadSpecs, this.seriesReadSpecs, this.timeSpec
        });
  }
}
