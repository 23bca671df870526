package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReadAggregatedDataResponseCreator implements Parcelable.Creator<ReadAggregatedDataResponse> {
    @Override
    public ReadAggregatedDataResponse createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList cumulativeData = null;
        ArrayList statisticalData = null;
        ArrayList countData = null;
        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        countData = SafeParcelReader.createTypedList(parcel, readInt, CountData.CREATOR);
                    }
                } else {
                    statisticalData = SafeParcelReader.createTypedList(parcel, readInt, StatisticalData.CREATOR);
                }
            } else {
                cumulativeData = SafeParcelReader.createTypedList(parcel, readInt, CumulativeData.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, size);
        return new ReadAggregatedDataResponse(cumulativeData, statisticalData, countData);
    }

    @Override
    public ReadAggregatedDataResponse[] newArray(int i) {
        return new ReadAggregatedDataResponse[i];
    }

    public static final int CONTENT_DESCRIPTION = 0;
}
