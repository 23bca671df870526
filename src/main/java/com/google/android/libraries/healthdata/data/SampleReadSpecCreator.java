package com.google.android.libraries.healthdata.data;

import a.a.a.a.e.a_2;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleReadSpecCreator implements Parcelable.Creator<SampleReadSpec> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public SampleReadSpec createFromParcel(Parcel parcel) {
        boolean seriesDataIncluded = false;
        int end = a_2.b(parcel);
        String dataTypeName = null;
        String pageToken = null;
        DataOrigin dataOrigin = null;
        int limit = 0;
        int pageSize = 0;
        int ordering = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    dataTypeName = a_2.c(parcel, header);
                    break;
                case '\u0002':
                    limit = a_2.h(parcel, header);
                    break;
                case '\u0003':
                    pageSize = a_2.h(parcel, header);
                    break;
                case '\u0004':
                    pageToken = a_2.c(parcel, header);
                    break;
                case '\u0005':
                    dataOrigin = a_2.a(parcel, header, DataOrigin.CREATOR);
                    break;
                case '\u0006':
                    ordering = a_2.h(parcel, header);
                    break;
                case '\u0007':
                    seriesDataIncluded = a_2.f(parcel, header);
                    break;
                default:
                    a_2.m(parcel, header);
                    break;
            }
        }
        a_2.e(parcel, end);
        return new SampleReadSpec(dataTypeName, limit, pageSize, pageToken, dataOrigin, ordering, seriesDataIncluded);
    }

    @Override
    public SampleReadSpec[] newArray(int size) {
        return new SampleReadSpec[size];
    }
}
