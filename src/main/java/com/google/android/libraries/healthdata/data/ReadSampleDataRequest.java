package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Objects;

/** Specifies the parameters when fetching {@link SampleData}. */
public final class ReadSampleDataRequest extends AbstractSafeParcelable {
  /**
   * Parcels are decoded by ReadSampleDataRequestCreator, which must read the same field ids this
   * class writes.
   */
  public static final Parcelable.Creator<ReadSampleDataRequest> CREATOR =
      new ReadSampleDataRequestCreator();

  public final SampleDataType dataType;
  public final String uid;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Writes the type's name as field 1 and uid as field 2. dataType must not be null here, since
    // getName is called on it.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    SafeParcelWriter.writeString(parcel, 2, getUid(), false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public ReadSampleDataRequest(SampleDataType dataType, String uid) {
    this.dataType = dataType;
    this.uid = uid;
  }

  /** Creates a request from the name of a sample data type. */
  public ReadSampleDataRequest(String dataTypeName, String uid) {
    // The creator uses this constructor to rebuild the type from the name that writeToParcel
    // wrote.
    this.dataType = SampleDataTypes.fromName(dataTypeName);
    this.uid = uid;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ReadSampleDataRequest create(SampleDataType dataType, String uid) {
    return new ReadSampleDataRequest(dataType, uid);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ReadSampleDataRequest)) {
      return false;
    }
    ReadSampleDataRequest request = (ReadSampleDataRequest) o;
    // equals and hashCode both use dataType and uid, so equal requests hash alike.
    return Objects.equals(dataType, request.dataType) && Objects.equals(uid, request.uid);
  }

  /** The {@link SampleDataType} to request. */
  public SampleDataType getDataType() {
    return dataType;
  }

  /** Returns the UID of the data point. */
  public String getUid() {
    return uid;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {dataType, uid});
  }

  /** Fluent Builder for {@link ReadSampleDataRequest}. */
  public static final class Builder
      extends AbstractReadDataRequestBuilder<Builder, SampleDataType, ReadSampleDataRequest> {
    @Override
    public ReadSampleDataRequest getBuiltInstance() {
      return new ReadSampleDataRequest(dataType, uid);
    }

    /**
     * Returns the builder as its own type, the first type argument of AbstractReadDataRequestBuilder.
     */
    public Builder getThis() {
      return this;
    }
  }
}
