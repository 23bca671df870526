/*
 * Carries one device uid string as a parcelable, written under field id 1 and read back by
 * RegisterDeviceResponseCreator. The builder requires a non-null uid before building, but the
 * public constructor and the creator store whatever they get, including null. Equality and hashing
 * depend only on the uid.
 */
package com.google.android.libraries.healthdata.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class RegisterDeviceResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RegisterDeviceResponse> CREATOR = new RegisterDeviceResponseCreator();
    public final String deviceUid;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A null uid writes no field, so the creator leaves the uid null on the other side.
        SafeParcelWriter.writeString(parcel, 1, getDeviceUid(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public RegisterDeviceResponse(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public static Builder builder() {
        // The null argument picks the tag-typed Builder constructor, which does nothing, like the
        // no-argument one, so the uid starts unset.
        return new Builder(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterDeviceResponse)) {
            return false;
        }
        // A null uid, from the public constructor or a parcel, compares as hashCode treats it.
        return Objects.equals(this.deviceUid, ((RegisterDeviceResponse) obj).deviceUid);
    }

    public final String getDeviceUid() {
        return this.deviceUid;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.deviceUid);
    }

    public static final class Builder {
        public String deviceUid;

        public Builder() {
        }

        public Builder(RegisterDeviceResponseTag tag) {
        }

        public RegisterDeviceResponse build() {
            // Throws IllegalStateException if setDeviceUid was never called or was given null.
            Preconditions.checkState(this.deviceUid != null, "Device uid must be set");
            return new RegisterDeviceResponse(this.deviceUid);
        }

        public Builder setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }
    }
}
