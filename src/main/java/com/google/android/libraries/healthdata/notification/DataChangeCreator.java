package com.google.android.libraries.healthdata.notification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A class that is used to deserialize {@link DataChange} instances from a {@link Parcel}.
 */
public class DataChangeCreator implements Parcelable.Creator<DataChange> {
  /**
   * Describes the kinds of special objects contained in the marshaled representation of
   * {@link DataChange}.
   */
  public static final int CONTENT_DESCRIPTION = 0;

  public DataChangeCreator() {}

  @Override
  public DataChange createFromParcel(Parcel in) {
    // Each value keeps its default if its field is missing from the parcel; a missing uid list
    // reaches the constructor as null.
    ArrayList<String> uids = null;
    int dataChangeType = 0;
    int end = SafeParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // Only the low 16 bits of the header name the field; unknown ids are skipped, so extra
      // fields do not break reading.
      switch ((char) header) {
        case 1:
          uids = SafeParcelReader.createStringList(in, header);
          break;
        case 2:
          dataChangeType = SafeParcelReader.readInt(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new DataChange(uids, dataChangeType);
  }

  @Override
  public DataChange[] newArray(int length) {
    return new DataChange[length];
  }
}
