/*
 * Rebuilds an IntervalReadSpec from a Parcel by reading the object header, then looping over
 * tagged fields until the recorded end. Each header's low 16 bits pick which local receives the
 * value, so field order in the parcel does not matter. Fields that are missing keep their defaults
 * (0 or null), and ids it does not know are skipped. The collected values go to the public
 * constructor, which resolves the type by name.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class IntervalReadSpecCreator implements Parcelable.Creator<IntervalReadSpec> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public IntervalReadSpec createFromParcel(Parcel parcel) {
    String dataTypeName = null;
    // Returns the parcel position where this object ends, which bounds the loop below.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int limit = 0;
    int pageSize = 0;
    // limit, pageSize and ordering stay 0 if their fields are absent.
    int ordering = 0;
    String pageToken = null;
    DataOrigin dataOrigin = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char) (65535 & header)) {
        case 1:
          dataTypeName = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          limit = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          pageSize = SafeParcelReader.readInt(parcel, header);
          break;
        case 4:
          pageToken = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          dataOrigin = SafeParcelReader.createParcelable(parcel, header, DataOrigin.CREATOR);
          break;
        case 6:
          ordering = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          // Unknown ids are skipped by their encoded size, so a parcel with extra fields still
          // decodes.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that the reads ended exactly at the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // If dataTypeName does not name a known interval type, the constructor's fromName call throws
    // IllegalArgumentException.
    return new IntervalReadSpec(dataTypeName, limit, pageSize, pageToken, dataOrigin, ordering);
  }

  @Override
  public IntervalReadSpec[] newArray(int size) {
    return new IntervalReadSpec[size];
  }
}
