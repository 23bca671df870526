package com.google.android.libraries.healthdata.data;

import shared.common.base.parcel.io.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReadAssociatedDataRequestCreator implements Parcelable.Creator<ReadAssociatedDataRequest> {
    @Override
    public ReadAssociatedDataRequest createFromParcel(Parcel parcel) {
        int size = MatrixUtils.readSize(parcel);
        String string = null;
        String string2 = null;
        ArrayList<String> intervalDataTypes = null;
        ArrayList<String> sampleDataTypes = null;
        ArrayList<String> cumulativeDataTypes = null;
        ArrayList<String> statisticalDataTypes = null;
        ArrayList<String> countDataTypes = null;
        ArrayList<String> seriesDataTypes = null;
        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    string = MatrixUtils.readString(parcel, readInt);
                    break;
                case '\u0002':
                    string2 = MatrixUtils.readString(parcel, readInt);
                    break;
                case '\u0003':
                    intervalDataTypes = MatrixUtils.readStringList(parcel, readInt);
                    break;
                case '\u0004':
                    sampleDataTypes = MatrixUtils.readStringList(parcel, readInt);
                    break;
                case '\u0005':
                    cumulativeDataTypes = MatrixUtils.readStringList(parcel, readInt);
                    break;
                case '\u0006':
                    statisticalDataTypes = MatrixUtils.readStringList(parcel, readInt);
                    break;
                case '\u0007':
                    countDataTypes = MatrixUtils.readStringList(parcel, readInt);
                    break;
                case '\b':
                    seriesDataTypes = MatrixUtils.readStringList(parcel, readInt);
                    break;
                default:
                    MatrixUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        MatrixUtils.skipToEnd(parcel, size);
        return new ReadAssociatedDataRequest(string, string2, intervalDataTypes, sampleDataTypes, cumulativeDataTypes, statisticalDataTypes, countDataTypes, seriesDataTypes);
    }

    @Override
    public ReadAssociatedDataRequest[] newArray(int i) {
        return new ReadAssociatedDataRequest[i];
    }

    public static final int CONTENT_DESCRIPTION = 0;
}
