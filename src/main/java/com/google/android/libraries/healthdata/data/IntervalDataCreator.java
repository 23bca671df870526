package com.google.android.libraries.healthdata.data;

import support.platform.android.services.parcel.MatrixUtils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class IntervalDataCreator implements Parcelable.Creator<com.google.android.libraries.healthdata.data.IntervalData> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public com.google.android.libraries.healthdata.data.IntervalData createFromParcel(Parcel in) {
        int j0 = MatrixUtils.b(in);
        String dataType = null;
        String uid = null;
        DataOrigin dataOrigin = null;
        Long updateTime = null;
        Long startTime = null;
        Long endTime = null;
        Integer zoneOffset = null;
        Bundle longValues = null;
        Bundle doubleValues = null;
        Bundle enumValues = null;
        Bundle stringValues = null;
        // Each header int carries the field id in its low 16 bits, taken by the char cast; a
        // header of 0x00080005 selects case 5. The full header j is still passed to the reader.
        while (in.dataPosition() < j0) {
            int j = in.readInt();
            switch ((char) j) {
                // Case numbers must stay in step with IntervalData.writeToParcel.
                case 1:
                    dataType = MatrixUtils.c(in, j);
                    break;
                case 2:
                    uid = MatrixUtils.c(in, j);
                    break;
                case 3:
                    dataOrigin = MatrixUtils.a(in, j, DataOrigin.CREATOR);
                    break;
                case 4:
                    updateTime = MatrixUtils.k(in, j);
                    break;
                case 5:
                    startTime = MatrixUtils.k(in, j);
                    break;
                case 6:
                    endTime = MatrixUtils.k(in, j);
                    break;
                case 7:
                    longValues = MatrixUtils.a(in, j);
                    break;
                case 8:
                    doubleValues = MatrixUtils.a(in, j);
                    break;
                case 9:
                    enumValues = MatrixUtils.a(in, j);
                    break;
                case 10:
                    stringValues = MatrixUtils.a(in, j);
                    break;
                case 11:
                    zoneOffset = MatrixUtils.i(in, j);
                    break;
                default:
                    MatrixUtils.m(in, j);
                    break;
            }
        }
        MatrixUtils.e(in, j0);
        // The three times are unboxed here, so a parcel missing id 4, 5 or 6 throws
        // NullPointerException. Any other absent field arrives as null.
        return new com.google.android.libraries.healthdata.data.IntervalData(dataType, uid, dataOrigin, zoneOffset, updateTime.longValue(), startTime.longValue(), endTime.longValue(), longValues, doubleValues, enumValues, stringValues);
    }

    @Override
    public com.google.android.libraries.healthdata.data.IntervalData[] newArray(int size) {
        return new com.google.android.libraries.healthdata.data.IntervalData[size];
    }
}
