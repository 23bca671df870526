/*
 * Rebuilds an IntervalDataSet from a SafeParcel written by IntervalDataSet.writeToParcel, using
 * the same ids: 1 type name, 2 and 3 epoch milliseconds, 4 page token, 5 the encoded entry list,
 * and 6 and 7 local date-time text. Fields may arrive in any order, and an absent field leaves its
 * local null.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.ParcelableDataList;

public class IntervalDataSetCreator implements Parcelable.Creator<IntervalDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public IntervalDataSet createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String dataType = null;
        Long startTime = null;
        Long endTime = null;
        String pageToken = null;
        ParcelableDataList rawData = null;
        String startLocalDate = null;
        String endLocalDate = null;
        // Each header's low 16 bits select the id, as in IntervalDataCreator.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    dataType = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    startTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case 3:
                    endTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case 4:
                    pageToken = SafeParcelReader.createString(in, header);
                    break;
                case 5:
                    rawData = SafeParcelReader.createParcelable(in, header, ParcelableDataList.CREATOR);
                    break;
                case 6:
                    startLocalDate = SafeParcelReader.createString(in, header);
                    break;
                case 7:
                    endLocalDate = SafeParcelReader.createString(in, header);
                    break;
                default:
                    // Ids not listed above are passed over, so a parcel carrying extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // Argument order differs from the ids: the local bounds (6, 7) come before the page token
        // (4) to match the constructor.
        return new IntervalDataSet(dataType, startTime, endTime, startLocalDate, endLocalDate, pageToken, rawData);
    }

    @Override
    public IntervalDataSet[] newArray(int size) {
        return new IntervalDataSet[size];
    }
}
