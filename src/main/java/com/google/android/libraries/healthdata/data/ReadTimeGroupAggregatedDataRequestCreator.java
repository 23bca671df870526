/*
 * Rebuilds a ReadTimeGroupAggregatedDataRequest from a safe-parcel. It reads the object header to
 * find where the object ends, then reads one field header at a time and picks a reader by field
 * id: three typed lists of aggregation specs and one TimeGroupSpec. A field that never appears
 * keeps its null start value, and that null is passed to the request constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** {@link Parcelable.Creator} for {@link ReadTimeGroupAggregatedDataRequest}. */
public class ReadTimeGroupAggregatedDataRequestCreator implements
    Parcelable.Creator<ReadTimeGroupAggregatedDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadTimeGroupAggregatedDataRequest createFromParcel(Parcel source) {
    ArrayList<CumulativeAggregationSpec> cumulativeSpecs = null;
    ArrayList<StatisticalAggregationSpec> statisticalSpecs = null;
    ArrayList<CountAggregationSpec> countSpecs = null;
    TimeGroupSpec timeGroupSpec = null;
    // Returns the parcel position just past this object, and the loop stops there.
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & header) {
        case 1:
          cumulativeSpecs =
              SafeParcelReader.createTypedList(source, header, CumulativeAggregationSpec.CREATOR);
          break;
        case 2:
          statisticalSpecs =
              SafeParcelReader.createTypedList(source, header, StatisticalAggregationSpec.CREATOR);
          break;
        case 3:
          countSpecs =
              SafeParcelReader.createTypedList(source, header, CountAggregationSpec.CREATOR);
          break;
        case 4:
          timeGroupSpec =
              SafeParcelReader.createParcelable(source, header, TimeGroupSpec.CREATOR);
          break;
        default:
          // An id outside 1 to 4 has its payload skipped by length, so a parcel carrying extra
          // fields can still be read.
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Fails if the reads did not stop exactly at the end the header gave.
    SafeParcelReader.ensureAtEnd(source, end);
    return new ReadTimeGroupAggregatedDataRequest(
        cumulativeSpecs, statisticalSpecs, countSpecs, timeGroupSpec);
  }

  @Override
  public ReadTimeGroupAggregatedDataRequest[] newArray(int size) {
    // Slots are left null for the caller to fill.
    return new ReadTimeGroupAggregatedDataRequest[size];
  }
}
