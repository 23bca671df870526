/*
 * Decodes a CumulativeAggregationSpec from a safe-parcel stream. It reads field 1 as the type name
 * and field 2 as a nested DataOrigin up to the end given by the object header, and skips other
 * ids.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class CumulativeAggregationSpecCreator implements Parcelable.Creator<CumulativeAggregationSpec> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CumulativeAggregationSpec createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String dataTypeName = null;
        DataOrigin dataOrigin = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 1:
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    dataOrigin = SafeParcelReader.createParcelable(parcel, header, DataOrigin.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CumulativeAggregationSpec(dataTypeName, dataOrigin);
    }

    @Override
    public CumulativeAggregationSpec[] newArray(int size) {
        return new CumulativeAggregationSpec[size];
    }
}
