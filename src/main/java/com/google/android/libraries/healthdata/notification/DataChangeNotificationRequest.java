/*
 * Pairs a DataType with a PendingIntent as a SafeParcelable request. It can be built in several
 * ways: through the builder, which insists on a data type, through create or the direct
 * constructors, or from a parcel. On the parcel path the creator passes the type's name, and the
 * String constructor turns it back into a DataType. writeToParcel writes the name rather than the
 * DataType object, so the two directions match field for field.
 */
package com.google.android.libraries.healthdata.notification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.libraries.healthdata.data.DataType;
import com.google.android.libraries.healthdata.data.DataTypeHelper;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Objects;

/**
 * Represents a request to use PendingIntent based data change notifications.
 */
public final class DataChangeNotificationRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DataChangeNotificationRequest> CREATOR =
      new DataChangeNotificationRequestCreator();
  public final DataType dataType;

  public final PendingIntent pendingIntent;

  /**
   * Stores both values as given with no checks; dataType must be non-null before writeToParcel is
   * called.
   */
  public DataChangeNotificationRequest(DataType dataType,
      PendingIntent pendingIntent) {
    this.dataType = dataType;
    this.pendingIntent = pendingIntent;
  }

  /**
   * The marker only tells this overload apart from the two-argument one; its value is ignored and
   * may be null.
   */
  public DataChangeNotificationRequest(
      DataType dataType, PendingIntent pendingIntent, ConstructorMarker marker) {
    this(dataType, pendingIntent);
  }

  /**
   * Used when reading from a parcel: the name written by writeToParcel is resolved back to a
   * DataType through DataTypeHelper.
   */
  public DataChangeNotificationRequest(String dataTypeName, PendingIntent pendingIntent) {
    this.dataType = DataTypeHelper.dataTypeFromName(dataTypeName);
    this.pendingIntent = pendingIntent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DataChangeNotificationRequest create(
      DataType dataType, PendingIntent pendingIntent) {
    return new DataChangeNotificationRequest(dataType, pendingIntent);
  }

  /**
   * Two requests are equal when both the data type and the pending intent are equal, with null
   * equal to null.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    DataChangeNotificationRequest that = (DataChangeNotificationRequest) other;
    return Objects.equals(dataType, that.dataType)
        && Objects.equals(pendingIntent, that.pendingIntent);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, so equal requests share a hash code.
    return Arrays.hashCode(new Object[]{dataType, pendingIntent});
  }

  public DataType getDataType() {
    return dataType;
  }

  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field 1 is the data type's name and field 2 is the PendingIntent; the creator reads these
    // ids back. getName on a null dataType throws here.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, dataType.getName(), false);
    SafeParcelWriter.writeParcelable(dest, 2, getPendingIntent(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  /** Builder for {@link DataChangeNotificationRequest}. */
  public static final class Builder {
    public DataType dataType;
    public PendingIntent pendingIntent;

    public Builder setDataType(DataType dataType) {
      this.dataType = dataType;
      return this;
    }

    public Builder setPendingIntent(PendingIntent pendingIntent) {
      this.pendingIntent = pendingIntent;
      return this;
    }

    /**
     * Only the data type is required; an unset pendingIntent stays null and is accepted.
     */
    public DataChangeNotificationRequest build() {
      // Fails with IllegalStateException when setDataType was never called, so a builder-made
      // request can always be written to a parcel.
      Preconditions.checkState(dataType != null, "DataType must be set.");
      return new DataChangeNotificationRequest(dataType, pendingIntent);
    }
  }
}
