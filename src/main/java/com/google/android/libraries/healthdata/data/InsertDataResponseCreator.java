/*
 * Rebuilds an InsertDataResponse from a safe-parcel object. Ids 1, 2 and 3 are ParcelableDataList
 * tables of sample, interval and series UIDs, each read the same way, and other ids are skipped by
 * size. The three tables go to the InsertDataResponse constructor, which reads each into a UID
 * list and closes it.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable Creator of {@link InsertDataResponse}. */
public class InsertDataResponseCreator implements Parcelable.Creator<InsertDataResponse> {
  @Override
  public InsertDataResponse createFromParcel(Parcel parcel) {
    int size, cursor;
    size = SafeParcelReader.validateObjectHeader(parcel);
    // A table left null because its field never appeared becomes an empty UID list in the
    // response.
    ParcelableDataList sampleDataList = null;
    ParcelableDataList intervalDataList = null;
    ParcelableDataList seriesDataList = null;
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
              SafeParcelReader.createParcelable(parcel, header, ParcelableDataList.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, size);
    return new InsertDataResponse(sampleDataList, intervalDataList, seriesDataList);
  }

  @Override
  public InsertDataResponse[] newArray(int length) {
    return new InsertDataResponse[length];
  }

  public static final int CONTENT_DESCRIPTION = 0;
}
