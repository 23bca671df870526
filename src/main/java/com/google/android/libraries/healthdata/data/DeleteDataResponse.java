package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Response class for health data deletion. It carries no values.
 */
public final class DeleteDataResponse extends AbstractSafeParcelable {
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
    int startPosition = SafeParcelWriter.beginObjectHeader(out);
    // No fields are written, only the empty object block.
    SafeParcelWriter.finishObjectHeader(out, startPosition);
  }
}
