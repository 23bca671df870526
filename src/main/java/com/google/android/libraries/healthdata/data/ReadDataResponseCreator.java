/*
 * Rebuilds a ReadDataResponse from a safe-parcel Parcel by reading tagged fields up to the
 * object's end, then passes the three collected lists to the public constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadDataResponse}. */
public class ReadDataResponseCreator implements Parcelable.Creator<ReadDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadDataResponse createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    ArrayList<SampleDataSet> sampleDataSets = null;
    ArrayList<IntervalDataSet> intervalDataSets = null;
    ArrayList<SeriesDataSet> seriesDataSets = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits of the header pick the field: 1 is sample, 2 is interval and 3 is series,
      // matching ReadDataResponse.writeToParcel.
      switch ((char) header) {
        case 1:
          sampleDataSets = SafeParcelReader.createTypedList(in, header, SampleDataSet.CREATOR);
          break;
        case 2:
          intervalDataSets = SafeParcelReader.createTypedList(in, header, IntervalDataSet.CREATOR);
          break;
        case 3:
          seriesDataSets = SafeParcelReader.createTypedList(in, header, SeriesDataSet.CREATOR);
          break;
        // Unknown ids are skipped by their encoded size, so extra fields do not break the read.
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    // Throws unless reading stopped exactly at end; any list that was absent is still null when it
    // reaches the constructor.
    SafeParcelReader.ensureAtEnd(in, end);
    return new ReadDataResponse(sampleDataSets, intervalDataSets, seriesDataSets);
  }

  @Override
  public ReadDataResponse[] newArray(int size) {
    return new ReadDataResponse[size];
  }
}
