package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReadAssociatedDataRequestCreator implements Parcelable.Creator<ReadAssociatedDataRequest> {
    @Override
    public ReadAssociatedDataRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String sourceDataUid = null;
        String sourceDataType = null;
        ArrayList<String> intervalDataTypes = null;
        ArrayList<String> sampleDataTypes = null;
        ArrayList<String> cumulativeDataTypes = null;
        ArrayList<String> statisticalDataTypes = null;
        ArrayList<String> countDataTypes = null;
        ArrayList<String> seriesDataTypes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    sourceDataUid = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    sourceDataType = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    intervalDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case '\u0004':
                    sampleDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case '\u0005':
                    cumulativeDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case '\u0006':
                    statisticalDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case '\u0007':
                    countDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case '\b':
                    seriesDataTypes = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ReadAssociatedDataRequest(sourceDataUid, sourceDataType, intervalDataTypes, sampleDataTypes, cumulativeDataTypes, statisticalDataTypes, countDataTypes, seriesDataTypes);
    }

    @Override
    public ReadAssociatedDataRequest[] newArray(int size) {
        return new ReadAssociatedDataRequest[size];
    }

    public static final int CONTENT_DESCRIPTION = 0;
}
