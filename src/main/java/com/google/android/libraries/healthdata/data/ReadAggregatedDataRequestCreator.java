/*
 * Rebuilds a ReadAggregatedDataRequest from a Parcel by reading tagged fields until the end
 * recorded in the object header. Ids 1 to 3 hold typed lists of the three spec kinds and id 4
 * holds the TimeSpec. Each element is decoded with the matching type's CREATOR. Unknown ids are
 * skipped, and the results go to the public constructor in its argument order.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReadAggregatedDataRequestCreator
    implements Parcelable.Creator<ReadAggregatedDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadAggregatedDataRequest createFromParcel(Parcel parcel) {
    // Raw ArrayList because SafeParcelReader.createTypedList returns an ArrayList, and its
    // elements are whatever the given CREATOR produces.
    ArrayList cumulativeSpecs = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList statisticalSpecs = null;
    ArrayList countSpecs = null;
    TimeSpec timeSpec = null;
    // Field order in the parcel does not matter, because each header's id picks the target.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char) (65535 & header)) {
        case 1:
          // Each element is built by CumulativeAggregationSpec.CREATOR; ids 2 and 3 do the same
          // with their own creators.
          cumulativeSpecs = SafeParcelReader.createTypedList(parcel, header, CumulativeAggregationSpec.CREATOR);
          break;
        case 2:
          statisticalSpecs = SafeParcelReader.createTypedList(parcel, header, StatisticalAggregationSpec.CREATOR);
          break;
        case 3:
          countSpecs = SafeParcelReader.createTypedList(parcel, header, CountAggregationSpec.CREATOR);
          break;
        case 4:
          timeSpec = SafeParcelReader.createParcelable(parcel, header, TimeSpec.CREATOR);
          break;
        default:
          // Skipping by the size in the header keeps the position right for the next field.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that the reads ended exactly at the object's recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ReadAggregatedDataRequest(cumulativeSpecs, statisticalSpecs, countSpecs, timeSpec);
  }

  @Override
  public ReadAggregatedDataRequest[] newArray(int size) {
    return new ReadAggregatedDataRequest[size];
  }
}
