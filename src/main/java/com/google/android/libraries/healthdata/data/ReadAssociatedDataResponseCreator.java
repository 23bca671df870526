package com.google.android.libraries.healthdata.data;

import common.parcel.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadAssociatedDataResponse}. */
public class ReadAssociatedDataResponseCreator implements Parcelable.Creator<ReadAssociatedDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadAssociatedDataResponse createFromParcel(Parcel in) {
    int end = MatrixUtils.validateObjectHeader(in);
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
      switch ((char) header) {
        case 1:
          nextPageToken = MatrixUtils.readLongObject(in, header);
          break;
        case 2:
          lastSeriesNextPageToken = MatrixUtils.readLongObject(in, header);
          break;
        case 3:
          intervalDataSets = MatrixUtils.createTypedList(in, header, IntervalDataSet.CREATOR);
          break;
        case 4:
          sampleDataSets = MatrixUtils.createTypedList(in, header, SampleDataSet.CREATOR);
          break;
        case 5:
          cumulativeData = MatrixUtils.createTypedList(in, header, CumulativeData.CREATOR);
          break;
        case 6:
          statisticalData = MatrixUtils.createTypedList(in, header, StatisticalData.CREATOR);
          break;
        case 7:
          countData = MatrixUtils.createTypedList(in, header, CountData.CREATOR);
          break;
        case 8:
          seriesDataSets = MatrixUtils.createTypedList(in, header, SeriesDataSet.CREATOR);
          break;
        default:
          MatrixUtils.skipUnknownField(in, header);
          break;
      }
    }
    MatrixUtils.ensureAtEnd(in, end);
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
