package com.google.android.libraries.healthdata.data;

import a.a.a.a.e.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.zzas;

public class SampleDataSetCreator implements Parcelable.Creator<SampleDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public SampleDataSet createFromParcel(Parcel parcel) {
        int end = a_2.b(parcel);
        String dataTypeName = null;
        Long startTimeMillis = null;
        Long endTimeMillis = null;
        String pageToken = null;
        String startLocalDateTime = null;
        String endLocalDateTime = null;
        zzas dataList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    dataTypeName = a_2.c(parcel, header);
                    break;
                case '\u0002':
                    startTimeMillis = a_2.k(parcel, header);
                    break;
                case '\u0003':
                    endTimeMillis = a_2.k(parcel, header);
                    break;
                case '\u0004':
                    pageToken = a_2.c(parcel, header);
                    break;
                case '\u0005':
                    dataList = a_2.a(parcel, header, zzas.CREATOR);
                    break;
                case '\u0006':
                    startLocalDateTime = a_2.c(parcel, header);
                    break;
                case '\u0007':
                    endLocalDateTime = a_2.c(parcel, header);
                    break;
                default:
                    a_2.m(parcel, header);
                    break;
            }
        }
        a_2.e(parcel, end);
        return new SampleDataSet(dataTypeName, startTimeMillis, endTimeMillis, startLocalDateTime, endLocalDateTime,
                pageToken, dataList);
    }

    @Override
    public SampleDataSet[] newArray(int size) {
        return new SampleDataSet[size];
    }
}
