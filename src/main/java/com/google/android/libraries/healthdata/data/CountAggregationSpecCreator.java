/*
 * Rebuilds a CountAggregationSpec from a safe-parcel stream. It reads the object header to find
 * where the object ends, loops over tagged fields by field id, and passes what it collected to the
 * four-argument CountAggregationSpec constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class CountAggregationSpecCreator implements Parcelable.Creator<CountAggregationSpec> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CountAggregationSpec createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: null name and origin, and false for
        // both flags.
        boolean sampleDataIncluded = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String dataTypeName = null;
        boolean seriesDataIncluded = false;
        DataOrigin dataOrigin = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; the
            // other bits describe the field's length for the readers.
            switch ((char) header) {
                case 1:
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    dataOrigin = SafeParcelReader.createParcelable(parcel, header, DataOrigin.CREATOR);
                    break;
                case 3:
                    seriesDataIncluded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    sampleDataIncluded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountAggregationSpec(dataTypeName, dataOrigin, seriesDataIncluded, sampleDataIncluded);
    }

    @Override
    public CountAggregationSpec[] newArray(int size) {
        return new CountAggregationSpec[size];
    }
}
