package com.google.android.libraries.healthdata.data;

import support.parcel.codec.field.io.MatrixUtils;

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
        int end = MatrixUtils.readHeader(in);
        while (in.dataPosition() < end) {
            int start = in.readInt();

            switch((char) start) {
                case '\u0001':
                    dataType = MatrixUtils.readString(in, start);
                    break;
                case '\u0002':
                    startTime = MatrixUtils.readLongObject(in, start);
                    break;
                case '\u0003':
                    endTime = MatrixUtils.readLongObject(in, start);
                    break;
                case '\u0004':
                    startLocalDateTime = MatrixUtils.readString(in, start);
                    break;
                case '\u0005':
                    endLocalDateTime = MatrixUtils.readString(in, start);
                    break;
                case '\u0006':
                    data = MatrixUtils.readParcelable(in, start, ParcelableDataList.CREATOR);
                    break;

                
                default:
                    // Unknown field, just skipping
                    MatrixUtils.skipUnknownField(in, start);
                    break;
            }
        }
        MatrixUtils.finishHeader(in, end);

        // Returning
        return new CumulativeDataSet(
                dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, data);
    }

    public CumulativeDataSet[] newArray(int size) { return new CumulativeDataSet[size]; }
}
