/*
 * Describes a device as an immutable value holding a uid, manufacturer, model, type string and
 * local flag, and carries it across process boundaries in the safe-parcel format. writeToParcel
 * emits fields 1 to 5 inside one object header, and DeviceCreator reads them back by the same ids.
 * Builder collects the fields, defaults the type to unknown and local to false, and checks
 * manufacturer and model when it builds. toBuilder turns an instance back into a builder. Equality
 * and hashing use the uid, manufacturer, model and type but not the local flag.
 */
package com.google.android.libraries.healthdata.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Objects;

public final class Device extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();
    public final String manufacturer;
    public final String model;
    @DeviceType
    public final String type;
    public final String uid;
    public final boolean local;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every field write must fall between beginObjectHeader and the finishObjectHeader call
        // that takes its returned start position, so the object's recorded length covers all of
        // them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getUid(), false);
        SafeParcelWriter.writeString(parcel, 2, getManufacturer(), false);
        SafeParcelWriter.writeString(parcel, 3, getModel(), false);
        SafeParcelWriter.writeString(parcel, 4, getType(), false);
        // The boolean goes out as an int, 1 for true and 0 for false, and DeviceCreator reads it
        // back with readBoolean under id 5.
        int localValue = isLocal() ? 1 : 0;
        // Field 5 header (size 4 in the upper half, id 5 in the lower half), then the boolean as an int
        parcel.writeInt(262149);
        parcel.writeInt(localValue);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public Device(String uid, String manufacturer, String model, @DeviceType String type, boolean local) {
        this.uid = uid;
        this.manufacturer = manufacturer;
        this.model = model;
        this.type = type;
        this.local = local;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Device)) {
            return false;
        }
        Device device = (Device) obj;
        // The local flag is not compared, so two devices that differ only in isLocal are equal;
        // hashCode hashes the same four fields to stay consistent with this.
        if (!(Objects.equals(this.uid, device.uid) && this.manufacturer.equals(device.manufacturer) && this.model.equals(device.model) && this.type.equals(device.type))) {
            return false;
        }
        return true;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final String getModel() {
        return this.model;
    }

    @DeviceType
    public final String getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.uid, this.manufacturer, this.model, this.type});
    }

    public final boolean isLocal() {
        return this.local;
    }

    public final Builder toBuilder() {
        Builder builder = builder();
        builder.setManufacturer(getManufacturer());
        builder.setModel(getModel());
        builder.setType(getType());
        builder.setIsLocal(this.local);
        // The uid is copied only when present. setUid refuses to run once the builder holds a uid,
        // so calling setUid again on a builder made from a device with a uid throws
        // IllegalStateException.
        if (this.uid != null) {
            builder.setUid(getUid());
        }
        return builder;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Device UID: ").append(uid).append("\n");
        stringBuilder.append("Manufacturer: ").append(manufacturer).append("\n");
        stringBuilder.append("Model: ").append(model).append("\n");
        stringBuilder.append("Type: ").append(type).append("\n");
        stringBuilder.append("isLocal: ").append(local);
        return stringBuilder.toString();
    }

    /**
     * Mutable staging area for a Device; the uid may stay null through build, while manufacturer
     * and model must be set.
     */
    public static final class Builder {
        public String uid;
        public String manufacturer;
        public String model;
        @DeviceType
        public String type = "unknown";
        public boolean local = false;

        public Device build() {
            // Throws IllegalStateException when manufacturer or model is null; type and uid pass
            // through as they stand.
            Preconditions.checkState(manufacturer != null, "manufacturer must be set");
            Preconditions.checkState(model != null, "model must be set");
            return new Device(uid, manufacturer, model, type, local);
        }

        public Builder setIsLocal(boolean local) {
            this.local = local;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setType(@DeviceType String type) {
            this.type = type;
            return this;
        }

        public Builder setUid(String uid) {
            // The uid can be set once per builder, and a second call throws IllegalStateException
            // even with the same value.
            Preconditions.checkState(this.uid == null, "UID should be read only");
            this.uid = uid;
            return this;
        }
    }
}
