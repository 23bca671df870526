/*
 * Rebuilds a DeleteDataRangeRequest from a parcel laid out by its writeToParcel. It first reads
 * the object header to learn where the object ends, then reads tagged fields until that position.
 * Field id 1 holds the time spec, 2 the data type names and 3 the delete-all flag; ids it does not
 * know are skipped.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Creator for {@link DeleteDataRangeRequest} */
public class DeleteDataRangeRequestCreator implements Parcelable.Creator<DeleteDataRangeRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public DeleteDataRangeRequest createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Any field missing from the parcel keeps the default set here.
    TimeSpec timeSpec = null;
    List<String> dataTypeNames = null;
    boolean deleteAllDataTypes = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of a header are the field id, and the upper bits carry the size; for
      // example 262147 is 0x40003, which gives id 3.
      switch (header & 0xFFFF) {
        case 1:
          timeSpec = SafeParcelReader.createParcelable(parcel, header, TimeSpec.CREATOR);
          break;
        case 2:
          dataTypeNames = SafeParcelReader.createStringList(parcel, header);
          break;
        case 3:
          deleteAllDataTypes = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that the loop stopped exactly at the end offset from the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new DeleteDataRangeRequest(timeSpec, dataTypeNames, deleteAllDataTypes);
  }

  @Override
  public DeleteDataRangeRequest[] newArray(int size) {
    return new DeleteDataRangeRequest[size];
  }
}
