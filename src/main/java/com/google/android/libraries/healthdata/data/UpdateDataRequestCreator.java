/*
 * Decodes the SafeParcel form of UpdateDataRequest. It validates the header, then loops over field
 * headers, sending id 1 to a typed-list read with SampleData's creator and id 2 with
 * IntervalData's creator. Other ids are skipped, and a final check confirms that reading ended
 * exactly at the object's end.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/** {@link Parcelable.Creator} for {@link UpdateDataRequest}. */
public class UpdateDataRequestCreator implements Parcelable.Creator<UpdateDataRequest> {
  @Override
  public UpdateDataRequest createFromParcel(Parcel source) {
    // Starting with empty lists means an absent field yields an empty list rather than the null
    // that the UpdateDataRequest constructor would reject.
    List<SampleData> sampleData = new ArrayList<>();
    List<IntervalData> intervalData = new ArrayList<>();
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      switch ((char) header) {
        case 1:
          sampleData = SafeParcelReader.createTypedList(source, header, SampleData.CREATOR);
          break;
        case 2:
          intervalData = SafeParcelReader.createTypedList(source, header, IntervalData.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(source, end);
    return new UpdateDataRequest(sampleData, intervalData);
  }

  @Override
  public UpdateDataRequest[] newArray(int size) {
    return new UpdateDataRequest[size];
  }
}
