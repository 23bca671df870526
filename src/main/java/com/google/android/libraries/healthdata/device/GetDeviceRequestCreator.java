/*
 * Reads a GetDeviceRequest back from a safe-parcel object, taking field 1 as the device uid and
 * skipping any other id, then checks that the position landed exactly at the object's end. A
 * parcel without field 1 yields a request whose uid is null.
 */
package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDeviceRequestCreator implements Parcelable.Creator<GetDeviceRequest> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public GetDeviceRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String deviceUid = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking with 65535 keeps the low 16 bits, which hold the field id; the upper bits
            // hold the size.
            switch (65535 & header) {
                case 1:
                    deviceUid = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetDeviceRequest(deviceUid);
    }

    @Override
    public GetDeviceRequest[] newArray(int size) {
        return new GetDeviceRequest[size];
    }
}
