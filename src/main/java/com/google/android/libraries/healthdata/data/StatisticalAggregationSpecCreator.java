/*
 * Rebuilds a StatisticalAggregationSpec from a SafeParcel by reading fields until the object's end
 * position and passing them to the string-based constructor. A flag missing from the parcel comes
 * back false, not the true default the Builder uses, and a missing name or origin stays null.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticalAggregationSpecCreator implements
    Parcelable.Creator<StatisticalAggregationSpec> {
  @Override public StatisticalAggregationSpec
      createFromParcel(Parcel source) {
    String dataType = null;
    DataOrigin dataOrigin = null;
    boolean seriesDataIncluded = false;
    boolean sampleDataIncluded = false;
    int fieldId;
    // end is compared with dataPosition(), so it marks where this object's fields end.
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      // The char cast keeps the low 16 bits of the header int, which hold the field id, while the
      // full header goes to the reader so it can locate the payload.
      switch ((char)(fieldId = source.readInt())) {
        case 1: dataType = SafeParcelReader.createString(source, fieldId); break;
        case 2: dataOrigin = SafeParcelReader.createParcelable(source, fieldId, DataOrigin.CREATOR); break;
        case 3: seriesDataIncluded = SafeParcelReader.readBoolean(source, fieldId); break;
        case 4: sampleDataIncluded = SafeParcelReader.readBoolean(source, fieldId); break;
        default: SafeParcelReader.skipUnknownField(source, fieldId);
      }
    }
    SafeParcelReader.ensureAtEnd(source, end);
    return new StatisticalAggregationSpec(dataType, dataOrigin,
        seriesDataIncluded, sampleDataIncluded);
  }
  @Override public StatisticalAggregationSpec[] newArray(
      int size) { return new StatisticalAggregationSpec[size]; }
  public static final int CONTENT_DESCRIPTION = 0;
}
