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
            int header = in.readInt();

            switch((char) header) {
                case '\u0001':
                    dataType = SafeParcelReader.createString(in, header);
                    break;
                case '\u0002':
                    startTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case '\u0003':
                    endTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case '\u0004':
                    startLocalDateTime = SafeParcelReader.createString(in, header);
                    break;
                case '\u0005':
                    endLocalDateTime = SafeParcelReader.createString(in, header);
                    break;
                case '\u0006':
                    data = SafeParcelReader.createParcelable(in, header, ParcelableDataList.CREATOR);
                    break;

                
                default:
                    // Unknown field, just skipping
                    SafeParcelReader.skipUnknownField(in, header);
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
