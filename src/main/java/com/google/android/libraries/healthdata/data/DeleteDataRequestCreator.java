/*
 * Reads a DeleteDataRequest from a parcel. Field id 1 carries the Bundle written by
 * DeleteDataRequest.writeToParcel, and any other field id is skipped. The request's Bundle
 * constructor then rebuilds the map from data type to uids.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link DeleteDataRequest} */
public class DeleteDataRequestCreator implements Parcelable.Creator<DeleteDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public DeleteDataRequest createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header name the field; the rest holds its size.
      switch (header & 0xFFFF) {
        case 1:
          bundle = SafeParcelReader.createBundle(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that reading finished exactly at the end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new DeleteDataRequest(bundle);
  }

  @Override
  public DeleteDataRequest[] newArray(int size) {
    return new DeleteDataRequest[size];
  }
}
