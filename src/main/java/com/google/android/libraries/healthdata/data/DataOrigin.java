package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Objects;

/**
 * Represents a source of data (physical device, application, etc).
 */
@SuppressWarnings("ParcelableCreator")
public final class DataOrigin extends AbstractSafeParcelable {
  /**
   * Unparcels via DataOriginCreator, which reads tag 1 as the application ID and tag 2 as the
   * device ID.
   */
  public static final Parcelable.Creator<DataOrigin> CREATOR = new DataOriginCreator();

  /**
   * Application ID used for data from the platform.
   */
  public static final String PLATFORM = "_platform";

  /**
   * All applications
   */
  public static final String ALL_APPLICATIONS = "_all_applications";

  /**
   * All devices.
   */
  public static final String ALL_DEVICES = "_all_devices";

  /**
   * Local device.
   */
  public static final String LOCAL_DEVICE = "_local_device";

  private final String applicationId;
  private final String deviceId;

  /**
   * Returns data origin for all applications and devices
   */
  public static DataOrigin all() {
    // Equal to what builder().build() returns with no setters called, since both use the same two
    // wildcard values.
    return from(ALL_APPLICATIONS, ALL_DEVICES);
  }

  public static final class Builder {
    /**
     * Unset fields default to the wildcards. build() passes values straight to the constructor, so
     * unlike from() it does not reject null or empty IDs.
     */
    private String applicationId = ALL_APPLICATIONS;
    private String deviceId = ALL_DEVICES;

    public Builder setApplicationId(String applicationId) {
      this.applicationId = applicationId;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public DataOrigin build() {
      return new DataOrigin(applicationId, deviceId);
    }

    private Builder(){
    }
  }

  /**
   * Creates a new Builder instance, which can be used to create a DataOrigin instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns data origin for the platform on all devices.
   */
  public static DataOrigin fromPlatform() {
    return from(PLATFORM, ALL_DEVICES);
  }

  /**
   * Returns data origin that represents data from a given application on any device.
   */
  public static DataOrigin fromApp(String applicationId) {
    // Through from(), a null or empty applicationId fails the argument check.
    return from(applicationId, ALL_DEVICES);
  }

  /**
   * Returns data origin that represents data from any application running on a given device.
   */
  public static DataOrigin fromDevice(String deviceId) {
    return from(ALL_APPLICATIONS, deviceId);
  }

  /**
   * Returns data origin that represents data written by application referenced by
   * {@code applicationId} on a device referenced by {@code deviceId}.
   */
  public static DataOrigin from(String applicationId, String deviceId) {
    // Both checks run before construction, so every origin made by from(), all(), fromPlatform(),
    // fromApp() or fromDevice() has non-empty IDs.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(applicationId), "Application ID can't be null or empty");
    Preconditions.checkArgument(!Strings.isNullOrEmpty(deviceId), "Device ID can't be null or empty");
    return new DataOrigin(applicationId, deviceId);
  }

  /**
   * Returns application id which is used to identify the source application of the information
   * in a data origin object.
   * <p>Special values {@link DataOrigin#ALL_APPLICATIONS} and {@link DataOrigin#PLATFORM} can be
   * returned for data origins created with {@link DataOrigin#all()} and
   * {@link DataOrigin#fromPlatform()} respectively.
   *
   * @return application id
   */
  public String getApplicationId() {
    return applicationId;
  }

  /**
   * Returns device id which is used to identify the source device of the information
   * in a data origin object.
   * <p>Special value {@link DataOrigin#ALL_DEVICES} can be
   * returned for data origins created with {@link DataOrigin#all()} or
   * {@link DataOrigin#fromPlatform()}.
   *
   * @return device id
   */
  public String getDeviceId() {
    return deviceId;
  }

  /**
   * Performs no checks; DataOriginCreator calls it with null for any ID missing from the parcel.
   */
  public DataOrigin(String applicationId, String deviceId) {
    this.applicationId = applicationId;
    this.deviceId = deviceId;
  }

  /** Returns whether two domain objects are equal. */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DataOrigin)) {
      return false;
    }
    DataOrigin other = (DataOrigin) obj;
    // Wildcard values compare as plain strings, so fromApp("x") does not equal from("x",
    // someDevice).
    return (
        Objects.equals(this.applicationId, other.applicationId)
            && Objects.equals(this.deviceId, other.deviceId));
  }

  /** Returns a hash code for this object. */
  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares.
    return Arrays.hashCode(new Object[] {applicationId, deviceId});
  }

  @Override
  public String toString() {
    return new StringBuilder()
        .append("Application ID: ")
        .append(applicationId)
        .append("\nDevice ID: ")
        .append(deviceId)
        .toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // Tags 1 and 2 must match the cases in DataOriginCreator; changing either breaks reading of
    // parcels written with the other.
    SafeParcelWriter.writeString(parcel, 1, getApplicationId(), false);
    SafeParcelWriter.writeString(parcel, 2, getDeviceId(), false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
