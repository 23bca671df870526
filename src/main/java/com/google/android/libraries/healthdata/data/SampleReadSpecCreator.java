package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleReadSpecCreator implements Parcelable.Creator<SampleReadSpec> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public SampleReadSpec createFromParcel(Parcel parcel) {
        boolean seriesDataIncluded = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String dataTypeName = null;
        String pageToken = null;
        DataOrigin dataOrigin = null;
        int limit = 0;
        int pageSize = 0;
        int ordering = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    limit = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    pageSize = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    pageToken = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    dataOrigin = SafeParcelReader.createParcelable(parcel, header, DataOrigin.CREATOR);
                    break;
                case '\u0006':
                    ordering = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0007':
                    seriesDataIncluded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SampleReadSpec(dataTypeName, limit, pageSize, pageToken, dataOrigin, ordering, seriesDataIncluded);
    }

    @Override
    public SampleReadSpec[] newArray(int size) {
        return new SampleReadSpec[size];
    }
}
