package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class DataOriginCreator implements Parcelable.Creator<DataOrigin> {
    public static final int CONTENT_DESCRIPTION = 0;

    public DataOrigin createFromParcel(Parcel in) {
    String applicationId = null;
    String deviceId = null;

        // Reading
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int start = in.readInt();

            switch((char) start) {
                case '\u0001':
                    applicationId = SafeParcelReader.createString(in, start);
                    break;
                case '\u0002':
                    deviceId = SafeParcelReader.createString(in, start);
                    break;

                
                default:
                    // Unknown field, just skipping
                    SafeParcelReader.skipUnknownField(in, start);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);

        // Returning
        return new DataOrigin(applicationId, deviceId);
    }

    public DataOrigin[] newArray(int size) { return new DataOrigin[size]; }
}
