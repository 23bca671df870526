/*
 * Decodes the SafeParcel form written by TimeSpec.writeToParcel. It finds the object's end from
 * its header, loops over field headers dispatching on ids 1 to 4, skips unknown ids, and then
 * checks that reading stopped exactly at the end. The raw millisecond and string values become
 * Instant and LocalDateTime through TimeConversions, which passes nulls through, so an absent
 * field leaves that bound null.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** {@link Parcelable.Creator} for {@link TimeSpec}. */
public class TimeSpecCreator implements Parcelable.Creator<TimeSpec> {
  @Override
  public TimeSpec createFromParcel(Parcel source) {
    Long startTime = null;
    Long endTime = null;
    String startLocalDateTime = null;
    String endLocalDateTime = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // Casting to char keeps the low 16 bits of the header, which hold the field id.
      switch ((char) header) {
        case 1:
          startTime = SafeParcelReader.readLongObject(source, header);
          break;
        case 2:
          endTime = SafeParcelReader.readLongObject(source, header);
          break;
        case 3:
          startLocalDateTime = SafeParcelReader.createString(source, header);
          break;
        case 4:
          endLocalDateTime = SafeParcelReader.createString(source, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(source, end);
    return new TimeSpec(TimeConversions.toInstant(startTime), TimeConversions.toInstant(endTime), TimeConversions.toLocalDateTime(startLocalDateTime),
        TimeConversions.toLocalDateTime(endLocalDateTime));
  }

  @Override
  public TimeSpec[] newArray(int size) {
    return new TimeSpec[size];
  }
}
