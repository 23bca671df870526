/*
 * Reads an UpdateDataResponse back from a Parcel. After validating the header, it loops over field
 * headers, takes id 1 as the UID string list and skips any other id, then checks that it ended
 * exactly at the object's end.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/** {@link Parcelable.Creator} for {@link UpdateDataResponse}. */
public class UpdateDataResponseCreator implements Parcelable.Creator<UpdateDataResponse> {
  @Override
  public UpdateDataResponse createFromParcel(Parcel source) {
    // The empty default keeps the constructor argument non-null when field 1 is absent.
    List<String> uids = new ArrayList<>();
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      if ((char) header == 1) {
        uids = SafeParcelReader.createStringList(source, header);
      } else {
        SafeParcelReader.skipUnknownField(source, header);
      }
    }
    SafeParcelReader.ensureAtEnd(source, end);
    return new UpdateDataResponse(uids);
  }

  @Override
  public UpdateDataResponse[] newArray(int size) {
    return new UpdateDataResponse[size];
  }
}
