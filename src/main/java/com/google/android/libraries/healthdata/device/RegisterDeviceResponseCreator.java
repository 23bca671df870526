/*
 * Reads a RegisterDeviceResponse from a safe-parcel object, taking field 1 as the uid string and
 * skipping other ids, then calls the constructor directly. A parcel without field 1 gives a
 * response with a null uid, which the builder would not allow.
 */
package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterDeviceResponseCreator implements Parcelable.Creator<RegisterDeviceResponse> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public RegisterDeviceResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String deviceUid = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    deviceUid = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd fails the read if the position is not exactly at the end taken from the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RegisterDeviceResponse(deviceUid);
    }

    @Override
    public RegisterDeviceResponse[] newArray(int size) {
        return new RegisterDeviceResponse[size];
    }
}
