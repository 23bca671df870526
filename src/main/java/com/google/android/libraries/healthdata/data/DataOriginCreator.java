package com.google.android.libraries.healthdata.data;

import support.parcel.codec.field.io.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class DataOriginCreator implements Parcelable.Creator<DataOrigin> {
    public static final int CONTENT_DESCRIPTION = 0;

    public DataOrigin createFromParcel(Parcel in) {
    String applicationId = null;
    String deviceId = null;

        // Reading
        int end = MatrixUtils.readHeader(in);
        while (in.dataPosition() < end) {
            int start = in.readInt();

            switch((char) start) {
                case '\u0001':
                    applicationId = MatrixUtils.readString(in, start);
                    break;
                case '\u0002':
                    deviceId = MatrixUtils.readString(in, start);
                    break;

                
                default:
                    // Unknown field, just skipping
                    MatrixUtils.skipUnknownField(in, start);
                    break;
            }
        }
        MatrixUtils.finishHeader(in, end);

        // Returning
        return new DataOrigin(applicationId, deviceId);
    }

    public DataOrigin[] newArray(int size) { return new DataOrigin[size]; }
}
