package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import c.b.a.a.c.l.r.a_2;

/**
 * Response class for health data deletion. It carries no values.
 */
public final class DeleteDataResponse extends a_2 {
  public static final Parcelable.Creator<DeleteDataResponse> CREATOR =
      new DeleteDataResponseCreator();

  /** Returns a new {@link Builder} for constructing a new {@link DeleteDataResponse}. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // The class has no state, so all instances are equal.
    return object instanceof DeleteDataResponse;
  }

  @Override
  public int hashCode() {
    // A constant hash is consistent with equals, since every instance is equal.
    return 0;
  }

  /** Builder for {@link DeleteDataResponse}. */
  public static final class Builder {
    /** Builds and returns {@link DeleteDataResponse}. */
    public DeleteDataResponse build() {
      return new DeleteDataResponse();
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int startPosition = a.a.a.a.e.a_2.a(out);
    // No fields are written, only the empty object block.
    a.a.a.a.e.a_2.o(out, startPosition);
  }
}
