/*
 * Carries the Device found by a lookup, written as a nested parcelable in field 1 and read back by
 * GetDeviceResponseCreator with Device.CREATOR. The builder requires a device, while the
 * constructor and the creator accept null. Equality and hashing delegate to Device, so two
 * responses match when their devices share uid, manufacturer, model and type, whatever their local
 * flags.
 */
package com.google.android.libraries.healthdata.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class GetDeviceResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetDeviceResponse> CREATOR = new GetDeviceResponseCreator();
    public final Device device;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The nested Device writes its own object header inside field 1, and flags are passed down
        // to its writeToParcel.
        SafeParcelWriter.writeParcelable(parcel, 1, getDevice(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public GetDeviceResponse(Device device) {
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
        if (!(obj instanceof GetDeviceResponse)) {
            return false;
        }
        return Objects.equals(this.device, ((GetDeviceResponse) obj).device);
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

        public Builder(GetDeviceResponseTag tag) {
        }

        public GetDeviceResponse build() {
            // Throws IllegalStateException when setDevice was never called or was given null.
            Preconditions.checkState(this.device != null, "Device must be set");
            return new GetDeviceResponse(this.device);
        }

        public Builder setDevice(Device device) {
            this.device = device;
            return this;
        }
    }
}
