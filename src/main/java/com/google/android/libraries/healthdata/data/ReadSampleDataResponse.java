/*
 * Wraps one SampleData result so it can travel through a Parcel as a SafeParcel object, with the
 * data as field 1. ReadSampleDataResponseCreator reverses writeToParcel. Instances come from the
 * constructor, with, or the Builder. Only the Builder rejects missing data; the constructor and
 * with accept null, and the creator passes null when field 1 is absent.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Objects;

/** A response containing a {@link SampleData}. */
public final class ReadSampleDataResponse extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ReadSampleDataResponse> CREATOR =
      new ReadSampleDataResponseCreator();

  public final SampleData data;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // flags are passed through to the nested SampleData. With writeNull false, a null data is
    // omitted instead of written.
    SafeParcelWriter.writeParcelable(parcel, 1, getData(), flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public ReadSampleDataResponse(SampleData data) {
    this.data = data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Creates a response data point from the {@link SampleData}. */
  public static ReadSampleDataResponse with(SampleData data) {
    return new ReadSampleDataResponse(data);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof ReadSampleDataResponse) {
      ReadSampleDataResponse response = (ReadSampleDataResponse) o;
      return Objects.equals(data, response.data);
    }
    return false;
  }

  /** Returns the data. */
  public SampleData getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(data);
  }

  /** The builder for {@link ReadSampleDataResponse}. */
  public static final class Builder {
    public SampleData data;

    /** Builds. */
    public ReadSampleDataResponse build() {
      // Guava's checkArgument throws IllegalArgumentException with this message when setData was
      // never called or was given null.
      Preconditions.checkArgument(data != null, "Data must be set.");
      return new ReadSampleDataResponse(data);
    }

    /** Sets the {@link SampleData}. */
    public Builder setData(SampleData data) {
      this.data = data;
      return this;
    }
  }
}
