package com.google.android.libraries.healthdata.data;

import common.parcel.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadDataRequest}. */
public class ReadDataRequestCreator implements Parcelable.Creator<ReadDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadDataRequest createFromParcel(Parcel in) {
    int end = MatrixUtils.validateObjectHeader(in);
    ArrayList<SampleReadSpec> sampleReadSpecs = null;
    ArrayList<IntervalReadSpec> intervalReadSpecs = null;
    ArrayList<SeriesReadSpec> seriesReadSpecs = null;
    TimeSpec timeSpec = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      switch ((char) header) {
        case 1:
          sampleReadSpecs = MatrixUtils.createTypedList(in, header, SampleReadSpec.CREATOR);
          break;
        case 2:
          intervalReadSpecs = MatrixUtils.createTypedList(in, header, IntervalReadSpec.CREATOR);
          break;
        case 3:
          timeSpec = MatrixUtils.createParcelable(in, header, TimeSpec.CREATOR);
          break;
        case 4:
          seriesReadSpecs = MatrixUtils.createTypedList(in, header, SeriesReadSpec.CREATOR);
          break;
        default:
          MatrixUtils.skipUnknownField(in, header);
          break;
      }
    }
    MatrixUtils.ensureAtEnd(in, end);
    return new ReadDataRequest(sampleReadSpecs, intervalReadSpecs, seriesReadSpecs, timeSpec);
  }

  @Override
  public ReadDataRequest[] newArray(int size) {
    return new ReadDataRequest[size];
  }
}
