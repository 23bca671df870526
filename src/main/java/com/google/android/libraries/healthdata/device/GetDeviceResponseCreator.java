/*
 * Reads a GetDeviceResponse from a safe-parcel object, rebuilding the nested Device from field 1
 * through Device.CREATOR and skipping other ids. When field 1 is missing, the response holds a
 * null device, since the builder's check is bypassed.
 */
package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDeviceResponseCreator implements Parcelable.Creator<GetDeviceResponse> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public GetDeviceResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Device device = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    // DeviceCreator validates the nested object's own header and stops reading at
                    // that object's end.
                    device = SafeParcelReader.createParcelable(parcel, header, Device.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetDeviceResponse(device);
    }

    @Override
    public GetDeviceResponse[] newArray(int size) {
        return new GetDeviceResponse[size];
    }
}
