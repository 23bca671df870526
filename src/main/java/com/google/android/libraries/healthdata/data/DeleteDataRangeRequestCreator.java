package com.google.android.libraries.healthdata.data;

import a.a.a.a.e.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Creator for {@link DeleteDataRangeRequest} */
public class DeleteDataRangeRequestCreator implements Parcelable.Creator<DeleteDataRangeRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public DeleteDataRangeRequest createFromParcel(Parcel parcel) {
    int validateObjectHeader = a_2.b(parcel);
    TimeSpec timeSpec = null;
    List<String> dataTypeNames = null;
    // Fields missing from the parcel keep these defaults. A missing field 2 leaves the list null,
    // which the constructor rejects.
    boolean deleteAllDataTypes = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int id = parcel.readInt();
      // The low 16 bits hold the field id. Any other id goes to the default branch.
      switch (id & 0xFFFF) {
        case 1:
          timeSpec = a_2.a(parcel, id, TimeSpec.CREATOR);
          break;
        case 2:
          dataTypeNames = a_2.d(parcel, id);
          break;
        case 3:
          deleteAllDataTypes = a_2.f(parcel, id);
          break;
        default:
          a_2.m(parcel, id);
          break;
      }
    }
    a_2.e(parcel, validateObjectHeader);
    return new DeleteDataRangeRequest(timeSpec, dataTypeNames, deleteAllDataTypes);
  }

  @Override
  public DeleteDataRangeRequest[] newArray(int size) {
    return new DeleteDataRangeRequest[size];
  }
}
