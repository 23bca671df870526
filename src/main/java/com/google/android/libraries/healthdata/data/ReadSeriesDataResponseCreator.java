/*
 * Rebuilds a ReadSeriesDataResponse from a Parcel by reading SafeParcel fields up to the end
 * position from the header. Field 1 is decoded through SeriesData.CREATOR and unknown ids are
 * skipped. If field 1 is absent, the response is built with null data.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link ReadSeriesDataResponse} objects. */
public class ReadSeriesDataResponseCreator
    implements Parcelable.Creator<ReadSeriesDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;
  @Override // Parcelable.Creator
  public ReadSeriesDataResponse createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    SeriesData data = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      switch ((char) header) {
        case 1:
          data = SafeParcelReader.createParcelable(in, header, SeriesData.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    // Fails unless reading stopped exactly at end, so a field that overruns the object's length is
    // not silently accepted.
    SafeParcelReader.ensureAtEnd(in, end);
    return new ReadSeriesDataResponse(data);
  }

  @Override // Parcelable.Creator
  public ReadSeriesDataResponse[] newArray(int size) {
    return new ReadSeriesDataResponse[size];
  }
}
