package com.google.android.libraries.healthdata.data;

import shared.support.common.parcel.io.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads field 1 as the data type name and field 2 as a DataOrigin, matching
 * CumulativeAggregationSpec.writeToParcel.
 */
public class CumulativeAggregationSpecCreator implements Parcelable.Creator<CumulativeAggregationSpec> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public CumulativeAggregationSpec createFromParcel(Parcel parcel) {
        int end = MatrixUtils.readObjectHeader(parcel);
        String dataTypeName = null;
        DataOrigin dataOrigin = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits give the field id. Other ids are skipped, and a missing field leaves
            // its value null.
            switch ((char) readInt) {
                case 1:
                    dataTypeName = MatrixUtils.readString(parcel, readInt);
                    break;
                case 2:
                    dataOrigin = MatrixUtils.readParcelable(parcel, readInt, DataOrigin.CREATOR);
                    break;
                default:
                    MatrixUtils.skipField(parcel, readInt);
                    break;
            }
        }
        MatrixUtils.checkAtEnd(parcel, end);
        return new CumulativeAggregationSpec(dataTypeName, dataOrigin);
    }

    @Override
    public CumulativeAggregationSpec[] newArray(int size) {
        return new CumulativeAggregationSpec[size];
    }
}
