package com.google.android.libraries.healthdata.data;

import shared.common.base.parcel.io.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReadAggregatedDataResponseCreator implements Parcelable.Creator<ReadAggregatedDataResponse> {
    @Override
    public ReadAggregatedDataResponse createFromParcel(Parcel parcel) {
        int size = MatrixUtils.readSize(parcel);
        ArrayList cumulativeData = null;
        ArrayList statisticalData = null;
        ArrayList countData = null;
        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        MatrixUtils.skipUnknownField(parcel, readInt);
                    } else {
                        countData = MatrixUtils.readTypedList(parcel, readInt, CountData.CREATOR);
                    }
                } else {
                    statisticalData = MatrixUtils.readTypedList(parcel, readInt, StatisticalData.CREATOR);
                }
            } else {
                cumulativeData = MatrixUtils.readTypedList(parcel, readInt, CumulativeData.CREATOR);
            }
        }
        MatrixUtils.skipToEnd(parcel, size);
        return new ReadAggregatedDataResponse(cumulativeData, statisticalData, countData);
    }

    @Override
    public ReadAggregatedDataResponse[] newArray(int i) {
        return new ReadAggregatedDataResponse[i];
    }

    public static final int CONTENT_DESCRIPTION = 0;
}
