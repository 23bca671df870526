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
            int header = in.readInt();

            switch((char) header) {
                case '\u0001':
                    applicationId = SafeParcelReader.createString(in, header);
                    break;
                case '\u0002':
                    deviceId = SafeParcelReader.createString(in, header);
                    break;

                
                default:
                    // Unknown field, just skipping
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);

        // Returning
        return new DataOrigin(applicationId, deviceId);
    }

    public DataOrigin[] newArray(int size) { return new DataOrigin[size]; }
}
