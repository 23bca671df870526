/*
 * Wraps one IntervalData result so it can travel through a Parcel as a SafeParcel object, with the
 * data as field 1. ReadIntervalDataResponseCreator reverses writeToParcel. Instances come from the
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

/** A response with an {@link IntervalData}. */
public final class ReadIntervalDataResponse extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ReadIntervalDataResponse> CREATOR =
      new ReadIntervalDataResponseCreator();

  public final IntervalData data;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // flags are passed through to the nested IntervalData. With writeNull false, a null data is
    // omitted instead of written.
    SafeParcelWriter.writeParcelable(parcel, 1, getData(), flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public ReadIntervalDataResponse(IntervalData data) {
    this.data = data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Creates a response data point from the {@link IntervalData}. */
  public static ReadIntervalDataResponse with(IntervalData data) {
    return new ReadIntervalDataResponse(data);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof ReadIntervalDataResponse) {
      ReadIntervalDataResponse response = (ReadIntervalDataResponse) o;
      return Objects.equals(data, response.data);
    }
    return false;
  }

  /** Returns the data. */
  public IntervalData getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(data);
  }

  /** The builder for {@link ReadIntervalDataResponse}. */
  public static final class Builder {
    public IntervalData data;

    public ReadIntervalDataResponse build() {
      // Guava's checkArgument throws IllegalArgumentException with this message when setData was
      // never called or was given null.
      Preconditions.checkArgument(data != null, "Data must be set.");
      return new ReadIntervalDataResponse(data);
    }

    /** Sets the {@link IntervalData}. */
    public Builder setData(IntervalData data) {
      this.data = data;
      return this;
    }
  }
}
