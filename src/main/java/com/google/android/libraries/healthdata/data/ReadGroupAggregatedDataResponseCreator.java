/*
 * Rebuilds a ReadGroupAggregatedDataResponse from a safe-parcel Parcel by reading tagged fields
 * until the object's recorded end, then passes the cumulative, statistical and count lists to the
 * public constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadGroupAggregatedDataResponse}. */
public class ReadGroupAggregatedDataResponseCreator
    implements Parcelable.Creator<ReadGroupAggregatedDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadGroupAggregatedDataResponse createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    ArrayList<CumulativeDataSet> cumulativeDataSets = null;
    ArrayList<StatisticalDataSet> statisticalDataSets = null;
    ArrayList<CountDataSet> countDataSets = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits of the header select the field: 1 is cumulative, 2 is statistical and 3 is
      // count, mirroring writeToParcel.
      switch ((char) header) {
        case 1:
          cumulativeDataSets = SafeParcelReader.createTypedList(in, header, CumulativeDataSet.CREATOR);
          break;
        case 2:
          statisticalDataSets = SafeParcelReader.createTypedList(in, header, StatisticalDataSet.CREATOR);
          break;
        case 3:
          countDataSets = SafeParcelReader.createTypedList(in, header, CountDataSet.CREATOR);
          break;
        // Unknown ids are skipped by their encoded size, so a parcel that carries extra fields
        // still decodes.
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    // Throws unless reading ended exactly at end; a list that never appeared is still null when
    // passed on.
    SafeParcelReader.ensureAtEnd(in, end);
    return new ReadGroupAggregatedDataResponse(cumulativeDataSets, statisticalDataSets, countDataSets);
  }

  @Override
  public ReadGroupAggregatedDataResponse[] newArray(int size) {
    return new ReadGroupAggregatedDataResponse[size];
  }
}
