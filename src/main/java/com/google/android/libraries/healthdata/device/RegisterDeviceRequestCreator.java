/*
 * Reads a RegisterDeviceRequest from a safe-parcel object, decoding field 1 as a nested Device
 * through Device.CREATOR and skipping any other id until the object's end. ensureAtEnd then checks
 * that the read stopped exactly at that end.
 */
package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterDeviceRequestCreator implements Parcelable.Creator<RegisterDeviceRequest> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public RegisterDeviceRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Device device = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits select the case, so a header with id 1 lands in case 1 whatever
            // its size bits hold.
            switch (65535 & header) {
                case 1:
                    device = SafeParcelReader.createParcelable(parcel, header, Device.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RegisterDeviceRequest(device);
    }

    @Override
    public RegisterDeviceRequest[] newArray(int size) {
        return new RegisterDeviceRequest[size];
    }
}
