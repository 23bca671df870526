/*
 * Carries a list of devices as one parcelable field, written with writeTypedList under id 1 and
 * read back by GetDevicesResponseCreator. The builder gathers devices in an ImmutableList.Builder,
 * so build yields an immutable list, which is empty if nothing was added, whereas a response read
 * from a parcel holds an ArrayList. Equality uses List.equals, so the two kinds match when they
 * hold equal devices in the same order.
 */
package com.google.android.libraries.healthdata.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public final class GetDevicesResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetDevicesResponse> CREATOR = new GetDevicesResponseCreator();
    public final List<Device> devices;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, getDevices(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public GetDevicesResponse(List<Device> devices) {
        this.devices = devices;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetDevicesResponse)) {
            return false;
        }
        return Objects.equals(this.devices, ((GetDevicesResponse) obj).devices);
    }

    public final List<Device> getDevices() {
        return this.devices;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.devices);
    }

    public static final class Builder {
        public final ImmutableList.Builder<Device> devices = new ImmutableList.Builder<>();

        public Builder() {
        }

        public Builder(GetDevicesResponseTag tag) {
        }

        /**
         * ImmutableList.Builder rejects null, so adding a null device throws NullPointerException
         * here rather than at build.
         */
        public Builder addDevice(Device device) {
            this.devices.add(device);
            return this;
        }

        public Builder addDevices(List<Device> list) {
            // Devices are appended in list order after any already added, and a null element
            // throws NullPointerException.
            this.devices.addAll(list);
            return this;
        }

        public GetDevicesResponse build() {
            return new GetDevicesResponse(this.devices.build());
        }
    }
}
