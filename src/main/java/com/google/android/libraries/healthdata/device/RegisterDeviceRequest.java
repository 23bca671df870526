/*
 * Carries a Device to register, written as a nested parcelable in field 1 and read back by
 * RegisterDeviceRequestCreator through Device.CREATOR. builder() returns a Builder that refuses to
 * build without a device, while the public constructor and the creator take null as it comes.
 * Equality and hashing defer to Device, which ignores the local flag, so requests for devices that
 * differ only in isLocal are equal.
 */
package com.google.android.libraries.healthdata.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class RegisterDeviceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RegisterDeviceRequest> CREATOR = new RegisterDeviceRequestCreator();
    public final Device device;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false as the last argument leaves the field out when the device is null, and the
        // creator then yields a null device.
        SafeParcelWriter.writeParcelable(parcel, 1, getDevice(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public RegisterDeviceRequest(Device device) {
        this.device = device;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterDeviceRequest)) {
            return false;
        }
        return Objects.equals(this.device, ((RegisterDeviceRequest) obj).device);
    }

    public final Device getDevice() {
        return this.device;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.device);
    }

    public static final class Builder {
        public Device device;

        public Builder() {
        }

        public Builder(RegisterDeviceRequestTag tag) {
        }

        public RegisterDeviceRequest build() {
            // Throws IllegalStateException if no device was set.
            Preconditions.checkState(this.device != null, "Device must be set");
            return new RegisterDeviceRequest(this.device);
        }

        public Builder setDevice(Device device) {
            this.device = device;
            return this;
        }
    }
}
