package com.google.android.libraries.healthdata.data;

import support.util.internal.common.helpers.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link ReadIntervalDataRequest} objects. */
public class ReadIntervalDataRequestCreator
    implements Parcelable.Creator<ReadIntervalDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;
  @Override // Parcelable.Creator
  public ReadIntervalDataRequest createFromParcel(Parcel in) {
    // end marks where this object's fields stop, and fields are read by id until then in any
    // order.
    int end = MatrixUtils.readHeader(in);
    String dataType = null;
    String uid = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The cast keeps the low 16 bits of the header as the field id. Ids other than 1 and 2 are
      // skipped, and a field that never appears stays null.
      switch ((char) header) {
        case 1:
          dataType = MatrixUtils.readString(in, header);
          break;
        case 2:
          uid = MatrixUtils.readString(in, header);
          break;
        default:
          MatrixUtils.skipUnknownField(in, header);
          break;
      }
    }
    MatrixUtils.validateObjectEnd(in, end);
    return new ReadIntervalDataRequest(dataType, uid);
  }

  @Override // Parcelable.Creator
  public ReadIntervalDataRequest[] newArray(int size) {
    return new ReadIntervalDataRequest[size];
  }
}
