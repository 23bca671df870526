package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Objects;

/** A request for the series data. */
public final class ReadSeriesDataRequest extends AbstractSafeParcelable {
  /**
   * Parcels are decoded by ReadSeriesDataRequestCreator, which must read the same field ids this
   * class writes.
   */
  public static final Parcelable.Creator<ReadSeriesDataRequest> CREATOR =
      new ReadSeriesDataRequestCreator();

  public final SeriesDataType dataType;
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

  public ReadSeriesDataRequest(SeriesDataType dataType, String uid) {
    this.dataType = dataType;
    this.uid = uid;
  }

  /** Creates a request from the name of a series data type. */
  public ReadSeriesDataRequest(String dataTypeName, String uid) {
    // The creator uses this constructor to rebuild the type from the name that writeToParcel
    // wrote.
    this.dataType = SeriesDataTypes.fromName(dataTypeName);
    this.uid = uid;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ReadSeriesDataRequest create(SeriesDataType dataType, String uid) {
    return new ReadSeriesDataRequest(dataType, uid);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ReadSeriesDataRequest)) {
      return false;
    }
    ReadSeriesDataRequest request = (ReadSeriesDataRequest) o;
    // equals and hashCode both use dataType and uid, so equal requests hash alike.
    return Objects.equals(dataType, request.dataType) && Objects.equals(uid, request.uid);
  }

  /** The data type to request. */
  public SeriesDataType getDataType() {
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

  /** The builder for {@link ReadSeriesDataRequest}. */
  public static final class Builder
      extends AbstractReadDataRequestBuilder<Builder, SeriesDataType, ReadSeriesDataRequest> {
    @Override
    public ReadSeriesDataRequest getBuiltInstance() {
      return new ReadSeriesDataRequest(dataType, uid);
    }

    /**
     * Returns the builder as its own type, the first type argument of AbstractReadDataRequestBuilder.
     */
    public Builder getThis() {
      return this;
    }
  }
}
