/*
 * Rebuilds a ReadAssociatedDataResponse from a safe-parcel encoded Parcel by reading tagged fields
 * until the object's recorded end position. Each field header selects one of eight slots, two page
 * tokens and six typed lists. Fields may arrive in any order, and if an id repeats, the last
 * occurrence wins.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadAssociatedDataResponse}. */
public class ReadAssociatedDataResponseCreator implements Parcelable.Creator<ReadAssociatedDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadAssociatedDataResponse createFromParcel(Parcel in) {
    // validateObjectHeader reads the object header and returns the absolute position where this
    // object ends; the loop must stop there so it does not consume fields of an enclosing object.
    int end = SafeParcelReader.validateObjectHeader(in);
    // Every slot starts as null, so a field that is missing from the parcel reaches the
    // constructor as null rather than as an empty list or zero.
    Long nextPageToken = null;
    Long lastSeriesNextPageToken = null;
    ArrayList<IntervalDataSet> intervalDataSets = null;
    ArrayList<SampleDataSet> sampleDataSets = null;
    ArrayList<CumulativeData> cumulativeData = null;
    ArrayList<StatisticalData> statisticalData = null;
    ArrayList<CountData> countData = null;
    ArrayList<SeriesDataSet> seriesDataSets = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // Casting to char keeps the low 16 bits of the header, and those bits are compared with the
      // field ids; the full header is still passed to the reader so it can find the field's size.
      switch ((char) header) {
        case 1:
          nextPageToken = SafeParcelReader.readLongObject(in, header);
          break;
        case 2:
          lastSeriesNextPageToken = SafeParcelReader.readLongObject(in, header);
          break;
        case 3:
          intervalDataSets = SafeParcelReader.createTypedList(in, header, IntervalDataSet.CREATOR);
          break;
        case 4:
          sampleDataSets = SafeParcelReader.createTypedList(in, header, SampleDataSet.CREATOR);
          break;
        case 5:
          cumulativeData = SafeParcelReader.createTypedList(in, header, CumulativeData.CREATOR);
          break;
        case 6:
          statisticalData = SafeParcelReader.createTypedList(in, header, StatisticalData.CREATOR);
          break;
        case 7:
          countData = SafeParcelReader.createTypedList(in, header, CountData.CREATOR);
          break;
        case 8:
          seriesDataSets = SafeParcelReader.createTypedList(in, header, SeriesDataSet.CREATOR);
          break;
        // Ids this reader does not know are skipped by their encoded size, so a parcel written
        // with extra fields still decodes.
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    // Rejects the parcel unless reading stopped exactly at end, which catches a field that ran
    // past the object.
    SafeParcelReader.ensureAtEnd(in, end);
    return new ReadAssociatedDataResponse(
        nextPageToken,
        lastSeriesNextPageToken,
        intervalDataSets,
        sampleDataSets,
        cumulativeData,
        statisticalData,
        countData,
        seriesDataSets);
  }

  @Override
  public ReadAssociatedDataResponse[] newArray(int size) {
    return new ReadAssociatedDataResponse[size];
  }
}
