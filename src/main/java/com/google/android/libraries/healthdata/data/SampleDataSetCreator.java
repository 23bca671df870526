package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.ParcelableDataList;

public class SampleDataSetCreator implements Parcelable.Creator<SampleDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public SampleDataSet createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String dataTypeName = null;
        Long startTimeMillis = null;
        Long endTimeMillis = null;
        String pageToken = null;
        String startLocalDateTime = null;
        String endLocalDateTime = null;
        ParcelableDataList dataList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    startTimeMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case '\u0003':
                    endTimeMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case '\u0004':
                    pageToken = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    dataList = SafeParcelReader.createParcelable(parcel, header, ParcelableDataList.CREATOR);
                    break;
                case '\u0006':
                    startLocalDateTime = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    endLocalDateTime = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SampleDataSet(dataTypeName, startTimeMillis, endTimeMillis, startLocalDateTime, endLocalDateTime,
                pageToken, dataList);
    }

    @Override
    public SampleDataSet[] newArray(int size) {
        return new SampleDataSet[size];
    }
}
