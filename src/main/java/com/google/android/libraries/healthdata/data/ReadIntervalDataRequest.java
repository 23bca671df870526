/*
 * Holds an interval data type and a UID that identify interval data to read, and carries them
 * across a Parcel as a SafeParcel object. writeToParcel stores the type's name as field 1 and the
 * UID as field 2. ReadIntervalDataRequestCreator reads those strings back and calls the
 * name-taking constructor, so the type is rebuilt through IntervalDataTypes.fromName. Instances
 * come from the two constructors, create, or the Builder, and equality and hashing use the same
 * two fields.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Objects;

/** A request for the interval data. */
public final class ReadIntervalDataRequest extends AbstractSafeParcelable {
  /**
   * Android uses this to rebuild instances from a Parcel; the field ids it reads must match the
   * ones writeToParcel writes.
   */
  public static final Parcelable.Creator<ReadIntervalDataRequest> CREATOR =
      new ReadIntervalDataRequestCreator();

  public final IntervalDataType dataType;
  public final String uid;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The start position is kept so that finishObjectHeader can fill in the object's total length
    // once both fields are written.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // dataType must be non-null here because getName is called on it. With writeNull false, a null
    // uid is left out of the parcel rather than written, and the creator then leaves uid null.
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    SafeParcelWriter.writeString(parcel, 2, getUid(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public ReadIntervalDataRequest(IntervalDataType dataType, String uid) {
    this.dataType = dataType;
    this.uid = uid;
  }

  /** Creates a request from the name of an interval data type. */
  public ReadIntervalDataRequest(String dataTypeName, String uid) {
    this.dataType = IntervalDataTypes.fromName(dataTypeName);
    this.uid = uid;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ReadIntervalDataRequest create(IntervalDataType dataType, String uid) {
    return new ReadIntervalDataRequest(dataType, uid);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ReadIntervalDataRequest)) {
      return false;
    }
    ReadIntervalDataRequest request = (ReadIntervalDataRequest) o;
    return Objects.equals(dataType, request.dataType) && Objects.equals(uid, request.uid);
  }

  /** The data type to request. */
  public IntervalDataType getDataType() {
    return dataType;
  }

  /** Returns the UID of the data point. */
  public String getUid() {
    return uid;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal requests give equal hashes.
    return Arrays.hashCode(new Object[] {dataType, uid});
  }

  /** The builder for {@link ReadIntervalDataRequest}. */
  public static final class Builder
      extends AbstractReadDataRequestBuilder<Builder, IntervalDataType, ReadIntervalDataRequest> {
    @Override
    public ReadIntervalDataRequest getBuiltInstance() {
      return new ReadIntervalDataRequest(dataType, uid);
    }

    /**
     * Returns the builder as its own type, the first type argument of AbstractReadDataRequestBuilder.
     */
    public Builder getThis() {
      return this;
    }
  }
}
