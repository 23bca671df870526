/*
 * Decodes a CountData from a safe-parcel stream, reading tagged fields up to the end position from
 * the object header and handing them to CountData's raw-value constructor. Field ids match
 * CountData.writeToParcel: 1 type name, 2 and 3 epoch-millisecond times, 4 count, 5 and 6 local
 * times as strings.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class CountDataCreator implements Parcelable.Creator<CountData> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CountData createFromParcel(Parcel parcel) {
        String endLocal = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Long endMillis = null;
        String startLocal = null;
        Long startMillis = null;
        // A parcel without field 4 yields a count of 0; absent times and names stay null.
        int count = 0;
        String dataTypeName = null;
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
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    startLocal = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    endLocal = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids this reader does not know are skipped by their encoded length, so the
                    // loop continues at the next field header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position did not land exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountData(dataTypeName, startMillis, endMillis, startLocal, endLocal, count);
    }

    @Override
    public CountData[] newArray(int size) {
        return new CountData[size];
    }
}
