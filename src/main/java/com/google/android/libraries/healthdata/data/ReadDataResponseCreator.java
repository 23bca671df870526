package com.google.android.libraries.healthdata.data;

import common.parcel.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadDataResponse}. */
public class ReadDataResponseCreator implements Parcelable.Creator<ReadDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadDataResponse createFromParcel(Parcel in) {
    int end = MatrixUtils.validateObjectHeader(in);
    ArrayList<SampleDataSet> sampleDataSets = null;
    ArrayList<IntervalDataSet> intervalDataSets = null;
    ArrayList<SeriesDataSet> seriesDataSets = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      switch ((char) header) {
        case 1:
          sampleDataSets = MatrixUtils.createTypedList(in, header, SampleDataSet.CREATOR);
          break;
        case 2:
          intervalDataSets = MatrixUtils.createTypedList(in, header, IntervalDataSet.CREATOR);
          break;
        case 3:
          seriesDataSets = MatrixUtils.createTypedList(in, header, SeriesDataSet.CREATOR);
          break;
        default:
          MatrixUtils.skipUnknownField(in, header);
          break;
      }
    }
    MatrixUtils.ensureAtEnd(in, end);
    return new ReadDataResponse(sampleDataSets, intervalDataSets, seriesDataSets);
  }

  @Override
  public ReadDataResponse[] newArray(int size) {
    return new ReadDataResponse[size];
  }
}
