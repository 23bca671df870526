/*
 * Rebuilds a SeriesReadSpec from a Parcel written by SeriesReadSpec.writeToParcel. It bounds the
 * read with the safe-parcel header, collects each field by its id into locals and skips ids it
 * does not know. It then checks that it stopped exactly at the object's end and calls the raw
 * constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class SeriesReadSpecCreator
        implements Parcelable.Creator<SeriesReadSpec>
{
    public static final int CONTENT_DESCRIPTION = 0;

    public SeriesReadSpecCreator()
    {
    }

    @Override
    public SeriesReadSpec createFromParcel(Parcel parcel)
    {
        // Returns the offset where this object ends, which bounds the field loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String dataTypeName = null;
        // A missing field leaves its default here: 0 for the ints, null for the objects and false
        // for sampleDataIncluded.
        int limit = 0;
        int pageSize = 0;
        String pageToken = null;
        DataOrigin dataOrigin = null;
        int ordering = 0;
        boolean sampleDataIncluded = false;

        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id; for example, 0x00040007 selects
            // case 7.
            switch ((char) header)
            {
                default:
                    // Unknown ids are skipped by their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

                case 4: // 0x00000004
                    pageToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 5: // 0x00000005
                    dataOrigin = SafeParcelReader.createParcelable(parcel, header, DataOrigin.CREATOR);
                    break;
                case 1: // 0x00000001
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2: // 0x00000002
                    // Reads the int that follows header 0x00040002 as written by SeriesReadSpec.
                    limit = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3: // 0x00000003
                    pageSize = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7: // 0x00000007
                    sampleDataIncluded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6: // 0x00000006
                    ordering = SafeParcelReader.readInt(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 1 was missing or names no known type, the constructor's fromName throws
        // IllegalArgumentException.
        SeriesReadSpec st = new SeriesReadSpec(dataTypeName,
                limit,
                pageSize,
                pageToken,
                dataOrigin,
                ordering,
                sampleDataIncluded);
        return st;
    }

    @Override
    public SeriesReadSpec[] newArray(int size)
    {
        return new SeriesReadSpec[size];
    }
}
