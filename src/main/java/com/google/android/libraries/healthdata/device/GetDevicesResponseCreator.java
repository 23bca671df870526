package com.google.android.libraries.healthdata.device;

import app.android.api.support.util.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetDevicesResponseCreator implements Parcelable.Creator<GetDevicesResponse> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public GetDevicesResponse createFromParcel(Parcel parcel) {
        int end = MatrixUtils.validateObjectHeader(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field 1 holds the typed list, read with Device.CREATOR. Without it the response
            // holds null, not an empty list.
            switch (65535 & readInt) {
                case 1:
                    list = MatrixUtils.createTypedList(parcel, readInt, Device.CREATOR);
                    break;
                default:
                    MatrixUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        MatrixUtils.ensureAtEnd(parcel, end);
        return new GetDevicesResponse(list);
    }

    @Override
    public GetDevicesResponse[] newArray(int size) {
        return new GetDevicesResponse[size];
    }
}
