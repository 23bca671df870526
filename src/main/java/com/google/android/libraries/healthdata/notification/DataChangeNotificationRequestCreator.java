/*
 * Rebuilds a DataChangeNotificationRequest from a parcel written by its writeToParcel. It reads
 * each field header until the object's end offset, keeping the data type name and the
 * PendingIntent. It then resolves the name through the String constructor.
 */
package com.google.android.libraries.healthdata.notification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class that is used to deserialize {@link DataChangeNotificationRequest} instances from a
 * {@link Parcel}.
 */
public class DataChangeNotificationRequestCreator implements Parcelable.Creator<DataChangeNotificationRequest> {
  /**
   * Describes the kinds of special objects contained in the marshaled representation of
   * {@link DataChangeNotificationRequest}.
   */
  public static final int CONTENT_DESCRIPTION = 0;

  public DataChangeNotificationRequestCreator() {}

  @Override
  public DataChangeNotificationRequest createFromParcel(Parcel in) {
    String dataTypeName = null;
    PendingIntent pendingIntent = null;
    // Checks the object header and returns the offset just past this object, which bounds the
    // loop.
    int end = SafeParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits of the header hold the field id; for example, a header whose low 16 bits
      // are 2 selects the PendingIntent.
      switch ((char) header) {
        case 1:
          dataTypeName = SafeParcelReader.createString(in, header);
          break;
        case 2:
          pendingIntent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
          break;
        default:
          // Unknown ids are skipped by their encoded length, so the fields after them still parse.
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Fails if reading ran past the end offset taken from the header.
    SafeParcelReader.ensureAtEnd(in, end);
    // A field that is absent from the parcel reaches the constructor as null.
    return new DataChangeNotificationRequest(dataTypeName, pendingIntent);
  }

  @Override
  public DataChangeNotificationRequest[] newArray(int length) {
    return new DataChangeNotificationRequest[length];
  }
}
