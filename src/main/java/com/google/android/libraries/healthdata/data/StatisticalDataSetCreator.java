/*
 * Rebuilds a StatisticalDataSet from a SafeParcel. It reads the type name, time range and encoded
 * item list by field id until the object's end position, then hands them to the constructor that
 * converts the times and decodes the list.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;

public class StatisticalDataSetCreator implements Parcelable
    .Creator<StatisticalDataSet> {
  @Override
  public StatisticalDataSet
      createFromParcel(Parcel source) {
    String dataType = null;
    Long startTime = null;
    Long endTime = null;
    String startLocalDateTime = null;
    String endLocalDateTime = null;
    ParcelableDataList data = null;
    int fieldId;
    // end is compared with dataPosition(), so it marks the end of this object's fields.
    int end = SafeParcelReader.validateObjectHeader(source);
    // Fields may arrive in any order, each is kept in its local variable, and a repeated id
    // overwrites the earlier value.
    while (source.dataPosition() < end) {
      switch ((char)(fieldId = source.readInt())) {
        case 1: dataType = SafeParcelReader.createString(source, fieldId); break;
        case 2: startTime = SafeParcelReader.readLongObject(source, fieldId); break;
        case 3: endTime = SafeParcelReader.readLongObject(source, fieldId); break;
        case 4: startLocalDateTime = SafeParcelReader.createString(source, fieldId); break;
        case 5: endLocalDateTime = SafeParcelReader.createString(source, fieldId); break;
        // Field 6 is read as ParcelableDataList, and the constructor turns it into the StatisticalData list.
        case 6: data = SafeParcelReader.createParcelable(source, fieldId, ParcelableDataList.CREATOR); break;
        default: SafeParcelReader.skipUnknownField(source, fieldId);
      }
    }
    // If the list field is absent, data stays null and is passed to the constructor as is.
    SafeParcelReader.ensureAtEnd(source, end);
    return new StatisticalDataSet(dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, data);
  }
  @Override public StatisticalDataSet[] newArray(int size) {
    return new StatisticalDataSet[size];
  }
  public static final int CONTENT_DESCRIPTION = 0;
}
