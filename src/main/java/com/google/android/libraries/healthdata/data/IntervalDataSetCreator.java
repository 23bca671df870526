package com.google.android.libraries.healthdata.data;

import support.platform.android.services.parcel.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.zzas;

public class IntervalDataSetCreator implements Parcelable.Creator<com.google.android.libraries.healthdata.data.IntervalDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public com.google.android.libraries.healthdata.data.IntervalDataSet createFromParcel(Parcel in) {
        int j0 = MatrixUtils.b(in);
        String dataType = null;
        Long startTime = null;
        Long endTime = null;
        String pageToken = null;
        zzas rawData = null;
        String startLocalDate = null;
        String endLocalDate = null;
        // Uses the same header layout as IntervalDataCreator: the char cast keeps the low 16 bits
        // as the field id.
        while (in.dataPosition() < j0) {
            int j = in.readInt();
            switch ((char) j) {
                // Case numbers must match IntervalDataSet.writeToParcel.
                case 1:
                    dataType = MatrixUtils.c(in, j);
                    break;
                case 2:
                    startTime = MatrixUtils.k(in, j);
                    break;
                case 3:
                    endTime = MatrixUtils.k(in, j);
                    break;
                case 4:
                    pageToken = MatrixUtils.c(in, j);
                    break;
                case 5:
                    rawData = MatrixUtils.a(in, j, zzas.CREATOR);
                    break;
                case 6:
                    startLocalDate = MatrixUtils.c(in, j);
                    break;
                case 7:
                    endLocalDate = MatrixUtils.c(in, j);
                    break;
                default:
                    MatrixUtils.m(in, j);
                    break;
            }
        }
        MatrixUtils.e(in, j0);
        // Unlike IntervalDataCreator, nothing is unboxed here, so any absent field reaches the
        // constructor as null.
        return new com.google.android.libraries.healthdata.data.IntervalDataSet(dataType, startTime, endTime, startLocalDate, endLocalDate, pageToken, rawData);
    }

    @Override
    public com.google.android.libraries.healthdata.data.IntervalDataSet[] newArray(int size) {
        return new com.google.android.libraries.healthdata.data.IntervalDataSet[size];
    }
}
