/*
 * Reads a DeleteDataResponse from a parcel. The response has no fields, so every field header
 * found is skipped, and a new empty response is returned.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link DeleteDataResponse} */
public class DeleteDataResponseCreator implements Parcelable.Creator<DeleteDataResponse> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public DeleteDataResponse createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (header & 0xFFFF) {
        // Each skip moves past the size encoded in the header, so the loop moves forward to end.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // A new instance is fine because all DeleteDataResponse objects compare equal.
    return new DeleteDataResponse();
  }

  @Override
  public DeleteDataResponse[] newArray(int size) {
    return new DeleteDataResponse[size];
  }
}
