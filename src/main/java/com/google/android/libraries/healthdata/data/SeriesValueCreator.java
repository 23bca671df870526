/*
 * Reads the fields written by SeriesValue.writeToParcel: a long-values Bundle (id 1), a
 * double-values Bundle (id 2), epoch-millisecond time (id 3) and the type name (id 4). It loops
 * until the header's end offset and skips unknown ids, then hands the fields to SeriesValue's raw
 * constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates SeriesValue instances from a Parcel.
 */
public class SeriesValueCreator
        implements Parcelable.Creator<SeriesValue>
{
    /**
     * CONTENT_DESCRIPTION is declared but never read by the code here.
     */
    public static final int CONTENT_DESCRIPTION = 0;

    public SeriesValueCreator()
    {
    }

    @Override
    public SeriesValue createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle longValues = null;
        Bundle doubleValues = null;
        String dataTypeName = null;
        // Boxed so that an absent field stays null. The constructor takes a primitive long, so a
        // parcel without field 3 throws NullPointerException on unboxing.
        Long timeMillis = null;

        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header)
            {
                default:
                    // Unknown ids are skipped by their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2: // 0x00000002
                    doubleValues = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 3: // 0x00000003
                    timeMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 1: // 0x00000001
                    longValues = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4: // 0x00000004
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The type name is resolved inside the constructor, so a missing or unknown name throws
        // IllegalArgumentException there.
        return new SeriesValue(longValues, doubleValues, timeMillis, dataTypeName);
    }

    @Override
    public SeriesValue[] newArray(int size)
    {
        return new SeriesValue[size];
    }
}
