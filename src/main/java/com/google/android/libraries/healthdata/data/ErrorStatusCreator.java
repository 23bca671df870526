/*
 * Rebuilds an ErrorStatus from a safe-parcel object by reading field headers until the object's
 * end and dispatching on the field id: 1 is the error code, 2 the message and 3 the resolution
 * PendingIntent.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable Creator of {@link ErrorStatus}. */
public class ErrorStatusCreator implements Parcelable.Creator<ErrorStatus> {
  @Override
  public ErrorStatus createFromParcel(Parcel parcel) {
    int size, cursor;
    size = SafeParcelReader.validateObjectHeader(parcel);
    // Defaults used when a field is absent: code 0 and no message or intent.
    int errorCode = 0;
    String errorMessage = null;
    PendingIntent resolutionIntent = null;
    for (cursor = parcel.dataPosition(); cursor < size; cursor = parcel.dataPosition()) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case 1:
          errorCode = SafeParcelReader.readIntegerObject(parcel, header);
          break;
        case 2:
          errorMessage = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          resolutionIntent =
              SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        default:
          // Fields with other ids are skipped by their declared size, so extra fields do not stop
          // the read.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, size);
    return new ErrorStatus(errorCode, errorMessage, resolutionIntent);
  }

  @Override
  public ErrorStatus[] newArray(int length) {
    return new ErrorStatus[length];
  }

  public static final int CONTENT_DESCRIPTION = 0;
}
