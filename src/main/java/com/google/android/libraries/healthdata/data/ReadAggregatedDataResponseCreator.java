package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReadAggregatedDataResponseCreator implements Parcelable.Creator<ReadAggregatedDataResponse> {
    @Override
    public ReadAggregatedDataResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList cumulativeData = null;
        ArrayList statisticalData = null;
        ArrayList countData = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        countData = SafeParcelReader.createTypedList(parcel, header, CountData.CREATOR);
                    }
                } else {
                    statisticalData = SafeParcelReader.createTypedList(parcel, header, StatisticalData.CREATOR);
                }
            } else {
                cumulativeData = SafeParcelReader.createTypedList(parcel, header, CumulativeData.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ReadAggregatedDataResponse(cumulativeData, statisticalData, countData);
    }

    @Override
    public ReadAggregatedDataResponse[] newArray(int size) {
        return new ReadAggregatedDataResponse[size];
    }

    public static final int CONTENT_DESCRIPTION = 0;
}
