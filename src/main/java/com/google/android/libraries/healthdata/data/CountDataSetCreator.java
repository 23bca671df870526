/*
 * Decodes a CountDataSet from a safe-parcel stream by walking its tagged fields up to the end
 * given by the object header, then handing the raw values to CountDataSet's parcel-side
 * constructor. Ids follow CountDataSet.writeToParcel: 1 type name, 2 and 3 epoch-millisecond
 * times, 4 and 5 local-time strings, 6 the encoded entry list.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.ParcelableDataList;

public class CountDataSetCreator implements Parcelable.Creator<CountDataSet> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CountDataSet createFromParcel(Parcel parcel) {
        String endLocal = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Long endMillis = null;
        String startLocal = null;
        Long startMillis = null;
        String dataTypeName = null;
        // Stays null if the parcel lacks field 6, and is passed on as null.
        ParcelableDataList parcelableDataList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    startMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 3:
                    endMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 4:
                    startLocal = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    endLocal = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // The list is read as a nested parcelable through ParcelableDataList's own
                    // creator; turning it into CountData entries happens later, in the
                    // CountDataSet constructor.
                    parcelableDataList = SafeParcelReader.createParcelable(parcel, header, ParcelableDataList.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountDataSet(dataTypeName, startMillis, endMillis, startLocal, endLocal, parcelableDataList);
    }

    @Override
    public CountDataSet[] newArray(int size) {
        return new CountDataSet[size];
    }
}
