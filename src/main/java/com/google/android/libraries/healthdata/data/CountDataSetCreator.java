package com.google.android.libraries.healthdata.data;

import shared.support.common.parcel.io.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.zzas;

/**
 * Reads what CountDataSet.writeToParcel writes: 1 name, 2 and 3 epoch millis, 4 and 5 local-time
 * text, 6 the wrapped CountData list.
 */
public class CountDataSetCreator implements Parcelable.Creator<CountDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CountDataSet createFromParcel(Parcel parcel) {
        String endLocal = null;
        int end = MatrixUtils.readObjectHeader(parcel);
        Long endMillis = null;
        String startLocal = null;
        Long startMillis = null;
        String dataTypeName = null;
        // Stays null when field 6 is absent, and is then passed to the constructor as null.
        zzas parcelableDataList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps the 16-bit field id. Unlisted ids are skipped instead of
            // failing the read.
            switch ((char) readInt) {
                case 1:
                    dataTypeName = MatrixUtils.readString(parcel, readInt);
                    break;
                case 2:
                    startMillis = MatrixUtils.readLongObject(parcel, readInt);
                    break;
                case 3:
                    endMillis = MatrixUtils.readLongObject(parcel, readInt);
                    break;
                case 4:
                    startLocal = MatrixUtils.readString(parcel, readInt);
                    break;
                case 5:
                    endLocal = MatrixUtils.readString(parcel, readInt);
                    break;
                case 6:
                    parcelableDataList = MatrixUtils.readParcelable(parcel, readInt, zzas.CREATOR);
                    break;
                default:
                    MatrixUtils.skipField(parcel, readInt);
                    break;
            }
        }
        MatrixUtils.checkAtEnd(parcel, end);
        return new CountDataSet(dataTypeName, startMillis, endMillis, startLocal, endLocal, parcelableDataList);
    }

    @Override
    public CountDataSet[] newArray(int size) {
        return new CountDataSet[size];
    }
}
