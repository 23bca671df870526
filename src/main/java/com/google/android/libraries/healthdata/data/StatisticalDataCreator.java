/*
 * Rebuilds a StatisticalData from a SafeParcel. It collects up to eight fields by id and passes
 * them, unconverted, to the constructor that takes the type name, epoch-millisecond Longs and
 * strings.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticalDataCreator implements Parcelable.Creator<StatisticalData> {
  @Override public StatisticalData createFromParcel
      (Parcel source) {
    String dataType = null;
    Long startTime = null;
    Long endTime = null;
    String startLocalDateTime = null;
    String endLocalDateTime = null;
    AggregatedValue min = null;
    AggregatedValue max = null;
    AggregatedValue avg = null;
    int fieldId;
    // end is compared with dataPosition(), so the loop reads fields until that position.
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      // The char cast keeps the field id from the header's low 16 bits. Ids other than 1 to 8 are
      // skipped instead of failing the read, and a repeated id overwrites the earlier value.
      switch ((char)(fieldId = source.readInt())) {
        case 1: dataType = SafeParcelReader.createString(source, fieldId); break;
        case 2: startTime = SafeParcelReader.readLongObject(source, fieldId); break;
        case 3: endTime = SafeParcelReader.readLongObject(source, fieldId); break;
        case 4: min = SafeParcelReader.createParcelable(source, fieldId, AggregatedValue.CREATOR); break;
        case 5: max = SafeParcelReader.createParcelable(source, fieldId, AggregatedValue.CREATOR); break;
        case 6: avg = SafeParcelReader.createParcelable(source, fieldId, AggregatedValue.CREATOR); break;
        case 7: startLocalDateTime = SafeParcelReader.createString(source, fieldId); break;
        case 8: endLocalDateTime = SafeParcelReader.createString(source, fieldId); break;
        default: SafeParcelReader.skipUnknownField(source, fieldId);
      }
    }
    // ensureAtEnd checks that reading stopped exactly at end and fails if a field ran past it.
    SafeParcelReader.ensureAtEnd(source, end);
    // Any field absent from the parcel reaches the constructor as null.
    return new StatisticalData(dataType, startTime, endTime, startLocalDateTime, endLocalDateTime, min, max, avg);
  }
  @Override public StatisticalData[] newArray(int size) {
    return new StatisticalData[size];
  }
  public static final int CONTENT_DESCRIPTION = 0;
}
