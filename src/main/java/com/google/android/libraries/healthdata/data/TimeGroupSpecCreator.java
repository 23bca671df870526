/*
 * Rebuilds a TimeGroupSpec from its SafeParcel form. It validates the object header to find where
 * the object ends, then reads one field header at a time and dispatches on its id until it reaches
 * that end. Id 1 holds the TimeSpec and id 2 the duration in milliseconds; any other id is
 * skipped.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.time.Duration;

/** {@link Parcelable.Creator} for {@link TimeGroupSpec}. */
public class TimeGroupSpecCreator implements Parcelable.Creator<TimeGroupSpec> {
  @Override
  public TimeGroupSpec createFromParcel(Parcel source) {
    TimeSpec timeSpec = null;
    // If field 2 is absent, zero stays and the duration becomes Duration.ZERO; if field 1 is
    // absent, timeSpec stays null.
    long groupMillis = 0;
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      switch ((char) header) {
        case 1:
          timeSpec = SafeParcelReader.createParcelable(source, header, TimeSpec.CREATOR);
          break;
        case 2:
          groupMillis = SafeParcelReader.readLong(source, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(source, end);
    return new TimeGroupSpec(timeSpec, Duration.ofMillis(groupMillis));
  }

  @Override
  public TimeGroupSpec[] newArray(int size) {
    return new TimeGroupSpec[size];
  }
}
