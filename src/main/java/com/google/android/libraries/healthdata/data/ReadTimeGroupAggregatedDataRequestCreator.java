package com.google.android.libraries.healthdata.data;

import support.compat.base.util.parcelio.MatrixUtils;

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
    // The header gives the parcel position where this object ends. Fields are read until that
    // position, and any field not present stays null.
    int end = MatrixUtils.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & header) {
        case 1:
          cumulativeSpecs =
              MatrixUtils.readTypedList(source, header, CumulativeAggregationSpec.CREATOR);
          break;
        case 2:
          statisticalSpecs =
              MatrixUtils.readTypedList(source, header, StatisticalAggregationSpec.CREATOR);
          break;
        case 3:
          countSpecs =
              MatrixUtils.readTypedList(source, header, CountAggregationSpec.CREATOR);
          break;
        case 4:
          timeGroupSpec =
              MatrixUtils.readParcelable(source, header, TimeGroupSpec.CREATOR);
          break;
        default:
          // Unknown field ids are skipped rather than rejected, so a parcel with extra fields
          // still reads.
          MatrixUtils.skipUnknownField(source, header);
          break;
      }
    }
    MatrixUtils.ensureAtEnd(source, end);
    // Fields may arrive in any order; the constructor takes them by position, not by id.
    return new ReadTimeGroupAggregatedDataRequest(
        cumulativeSpecs, statisticalSpecs, countSpecs, timeGroupSpec);
  }

  @Override
  public ReadTimeGroupAggregatedDataRequest[] newArray(int size) {
    return new ReadTimeGroupAggregatedDataRequest[size];
  }
}
