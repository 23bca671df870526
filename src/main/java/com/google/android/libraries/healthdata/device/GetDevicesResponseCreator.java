/*
 * Reads a GetDevicesResponse from a safe-parcel object, building the device list from field 1 with
 * Device.CREATOR for each element and skipping other ids. If field 1 is absent, the response's
 * list is null, not empty.
 */
package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetDevicesResponseCreator implements Parcelable.Creator<GetDevicesResponse> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public GetDevicesResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Device> devices = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    // createTypedList returns a mutable ArrayList, so lists from this path differ
                    // in type from builder-made ones but still compare equal by content.
                    devices = SafeParcelReader.createTypedList(parcel, header, Device.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetDevicesResponse(devices);
    }

    @Override
    public GetDevicesResponse[] newArray(int size) {
        return new GetDevicesResponse[size];
    }
}
