/*
 * Decodes a CumulativeData from a safe-parcel stream, looping over tagged fields up to the end
 * position from the object header and passing the values to CumulativeData's raw-value
 * constructor. Ids match CumulativeData.writeToParcel: 1 type name, 2 and 3 epoch-millisecond
 * times, 4 the total, 5 and 6 local-time strings.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class CumulativeDataCreator implements Parcelable.Creator<CumulativeData> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CumulativeData createFromParcel(Parcel parcel) {
        String endLocal = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Long endMillis = null;
        String startLocal = null;
        Long startMillis = null;
        String dataTypeName = null;
        // All values start null, so any field missing from the parcel reaches the constructor as
        // null.
        AggregatedValue aggregatedValue = null;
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
                    // The total is read as a nested parcelable using AggregatedValue's own
                    // creator.
                    aggregatedValue = SafeParcelReader.createParcelable(parcel, header, AggregatedValue.CREATOR);
                    break;
                case 5:
                    startLocal = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    endLocal = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, keeping the loop aligned on
                    // the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CumulativeData(dataTypeName, startMillis, endMillis, startLocal, endLocal, aggregatedValue);
    }

    @Override
    public CumulativeData[] newArray(int size) {
        return new CumulativeData[size];
    }
}
