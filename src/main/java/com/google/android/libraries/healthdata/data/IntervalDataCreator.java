/*
 * Rebuilds an IntervalData from a SafeParcel written by IntervalData.writeToParcel, using the same
 * field ids: 1 type name, 2 uid, 3 origin, 4 to 6 epoch milliseconds for update, start and end, 7
 * to 10 the long, double, enum and string value bundles, and 11 zone offset seconds. Fields may
 * arrive in any order, so each value is collected into a local first and all are handed to the
 * IntervalData parcel constructor in one call.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class IntervalDataCreator implements Parcelable.Creator<IntervalData> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public IntervalData createFromParcel(Parcel in) {
        // The returned end is the parcel position just past this object, and it bounds the read
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(in);
        String dataType = null;
        String uid = null;
        DataOrigin dataOrigin = null;
        Long updateTime = null;
        Long startTime = null;
        Long endTime = null;
        // Stays null when id 11 is absent, so the built entry stores no offset and its
        // getZoneOffset falls back to the system default.
        Integer zoneOffset = null;
        Bundle longValues = null;
        Bundle doubleValues = null;
        Bundle enumValues = null;
        Bundle stringValues = null;
        // Each header int carries the field id in its low 16 bits, taken by the char cast; a
        // header of 0x00080005 selects case 5. The full header is still passed to the reader.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    dataType = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    uid = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    dataOrigin = SafeParcelReader.createParcelable(in, header, DataOrigin.CREATOR);
                    break;
                case 4:
                    updateTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case 5:
                    startTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case 6:
                    endTime = SafeParcelReader.readLongObject(in, header);
                    break;
                case 7:
                    longValues = SafeParcelReader.createBundle(in, header);
                    break;
                case 8:
                    doubleValues = SafeParcelReader.createBundle(in, header);
                    break;
                case 9:
                    enumValues = SafeParcelReader.createBundle(in, header);
                    break;
                case 10:
                    stringValues = SafeParcelReader.createBundle(in, header);
                    break;
                case 11:
                    zoneOffset = SafeParcelReader.readIntegerObject(in, header);
                    break;
                // Ids not listed above are passed over, so a parcel carrying extra fields still
                // reads.
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Confirms the reads stopped exactly at end.
        SafeParcelReader.ensureAtEnd(in, end);
        // Ids 4, 5 and 6 must be present, because their Long values are unboxed here; the bundles
        // are passed on as read, null included.
        return new IntervalData(dataType, uid, dataOrigin, zoneOffset, updateTime.longValue(), startTime.longValue(), endTime.longValue(), longValues, doubleValues, enumValues, stringValues);
    }

    @Override
    public IntervalData[] newArray(int size) {
        return new IntervalData[size];
    }
}
