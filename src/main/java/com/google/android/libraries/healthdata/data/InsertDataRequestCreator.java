/*
 * Rebuilds an InsertDataRequest from a safe-parcel object by reading field headers up to the
 * object's end. Ids 1 and 2 are ParcelableDataList tables of sample and interval data, id 3 is a
 * typed list of SeriesData, and other ids are skipped by size. The collected values go to the
 * unparcelling constructor, which decodes the tables.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Parcelable Creator of {@link InsertDataRequest}. */
public class InsertDataRequestCreator implements Parcelable.Creator<InsertDataRequest> {
  @Override
  public InsertDataRequest createFromParcel(Parcel parcel) {
    int size, cursor;
    size = SafeParcelReader.validateObjectHeader(parcel);
    ParcelableDataList sampleDataList = null;
    ParcelableDataList intervalDataList = null;
    // Each stays null if its field never appears in the parcel.
    ArrayList<SeriesData> seriesDataList = null;
    for (cursor = parcel.dataPosition(); cursor < size; cursor = parcel.dataPosition()) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case 1:
          sampleDataList =
              SafeParcelReader.createParcelable(parcel, header, ParcelableDataList.CREATOR);
          break;
        case 2:
          intervalDataList =
              SafeParcelReader.createParcelable(parcel, header, ParcelableDataList.CREATOR);
          break;
        case 3:
          seriesDataList =
              SafeParcelReader.createTypedList(parcel, header, SeriesData.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end before building the request.
    SafeParcelReader.ensureAtEnd(parcel, size);
    return new InsertDataRequest(sampleDataList, intervalDataList, seriesDataList);
  }

  @Override
  public InsertDataRequest[] newArray(int length) {
    return new InsertDataRequest[length];
  }

  public static final int CONTENT_DESCRIPTION = 0;
}
