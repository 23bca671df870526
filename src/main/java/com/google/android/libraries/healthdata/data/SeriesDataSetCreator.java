/*
 * Rebuilds a SeriesDataSet from a Parcel written by SeriesDataSet.writeToParcel. It validates the
 * safe-parcel header to learn where the object ends. It then reads one field at a time into
 * locals, choosing by field id, and passes them all to the raw-field constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SeriesDataSetCreator
        implements Parcelable.Creator<SeriesDataSet>
{
    /**
     * CONTENT_DESCRIPTION is declared but never read by the code here.
     */
    public static final int CONTENT_DESCRIPTION = 0;

    public SeriesDataSetCreator()
    {
    }

    @Override
    public SeriesDataSet createFromParcel(Parcel parcel)
    {
        // start reading from Parcel
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local starts as null, so a field missing from the parcel reaches the constructor
        // as null.
        String dataTypeName = null;
        ArrayList<SeriesData> data = null;
        Long startTimeMillis = null;
        Long endTimeMillis = null;
        String startLocalDateTime = null;
        String endLocalDateTime = null;
        String pageToken = null;

        // Loops until the position reaches the end offset returned by validateObjectHeader, so
        // fields may arrive in any order.
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header word, and the cast to char keeps
            // exactly those bits. For example, header 0x00040002 has id 2.
            switch ((char) header)
            {
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields from a writer
                    // do not stop parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1: // 0x00000001
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5: // 0x00000005
                    data = SafeParcelReader.createTypedList(parcel, header, SeriesData.CREATOR);
                    break;
                case 2: // 0x00000002
                    startTimeMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 3: // 0x00000003
                    endTimeMillis = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 6: // 0x00000006
                    startLocalDateTime = SafeParcelReader.createString(parcel, header);
                    break;
                case 7: // 0x00000007
                    endLocalDateTime = SafeParcelReader.createString(parcel, header);
                    break;
                case 4: // 0x00000004
                    pageToken = SafeParcelReader.createString(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end, which catches a field whose size did not
        // match its contents.
        SafeParcelReader.ensureAtEnd(parcel, end);
        SeriesDataSet st = new SeriesDataSet(dataTypeName,
                startTimeMillis,
                endTimeMillis,
                startLocalDateTime,
                endLocalDateTime,
                pageToken,
                data);
        return st;
    }

    @Override
    public SeriesDataSet[] newArray(int size)
    {
        return new SeriesDataSet[size];
    }
}
