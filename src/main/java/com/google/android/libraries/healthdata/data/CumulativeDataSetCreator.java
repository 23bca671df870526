package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.ParcelableDataList;

public class CumulativeDataSetCreator
        implements Parcelable.Creator<CumulativeDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    public CumulativeDataSet createFromParcel(Parcel in) {
    String dataType = null;
    Long startTime = null;
    Long endTime = null;
    String startLocalDateTime = null;
    String endLocalDateTime = null;
    ParcelableDataList data = null;

        // Reading
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int start = in.readInt();

            switch((char) start) {
                case '\u0001':
                    dataType = SafeParcelReader.createString(in, start);
                    break;
                case '\u0002':
                    startTime = SafeParcelReader.readLongObject(in, start);
                    break;
                case '\u0003':
                    endTime = SafeParcelReader.readLongObject(in, start);
                    break;
                case '\u0004':
                    startLocalDateTime = SafeParcelReader.createString(in, start);
                    break;
                case '\u0005':
                    endLocalDateTime = SafeParcelReader.createString(in, start);
                    break;
                case '\u0006':
                    data = SafeParcelReader.createParcelable(in, start, ParcelableDataList.CREATOR);
                    break;

                
                default:
                    // Unknown field, just skipping
                    SafeParcelReader.skipUnknownField(in, start);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);

        // Returning
        return new CumulativeDataSet(
                dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, data);
    }

    public CumulativeDataSet[] newArray(int size) { return new CumulativeDataSet[size]; }
}
