/*
 * Wraps the uid of a single device to look up, as a parcelable request with one string field under
 * id 1 that GetDeviceRequestCreator reads back. builder() hands out a Builder that insists on a
 * non-null uid, while the public constructor and the creator accept null. Equality and hashing
 * both rest solely on the uid.
 */
package com.google.android.libraries.healthdata.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class GetDeviceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetDeviceRequest> CREATOR = new GetDeviceRequestCreator();
    public final String deviceUid;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null uid writes nothing, and the creator then leaves the
        // uid null.
        SafeParcelWriter.writeString(parcel, 1, getDeviceUid(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public GetDeviceRequest(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public static Builder builder() {
        // Passing null selects the tag-typed constructor; both Builder constructors leave the uid
        // unset.
        return new Builder(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetDeviceRequest)) {
            return false;
        }
        // A null uid, from the public constructor or a parcel, compares as hashCode treats it.
        return Objects.equals(this.deviceUid, ((GetDeviceRequest) obj).deviceUid);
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

        public Builder(GetDeviceRequestTag tag) {
        }

        public GetDeviceRequest build() {
            // Throws IllegalStateException if setDeviceUid was never called or was given null.
            Preconditions.checkState(this.deviceUid != null, "Device uid must be set");
            return new GetDeviceRequest(this.deviceUid);
        }

        public Builder setDeviceUid(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }
    }
}
