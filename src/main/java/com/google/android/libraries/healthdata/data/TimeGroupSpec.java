/*
 * Pairs a TimeSpec with a group Duration and carries both across a Parcel in the SafeParcel
 * format. writeToParcel stores the TimeSpec under field id 1 and the duration as whole
 * milliseconds under id 2, and TimeGroupSpecCreator reads the same ids back. Equality and hashing
 * use both fields and treat nulls through Objects.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.time.Duration;
import java.util.Objects;

/** Splits the range of a {@link TimeSpec} into consecutive groups of one duration. */
public final class TimeGroupSpec extends AbstractSafeParcelable {
  public static final Parcelable.Creator<TimeGroupSpec> CREATOR = new TimeGroupSpecCreator();

  public final TimeSpec timeSpec;
  public final Duration groupDuration;

  public TimeGroupSpec(TimeSpec timeSpec, Duration groupDuration) {
    this.timeSpec = timeSpec;
    this.groupDuration = groupDuration;
  }

  public TimeSpec getTimeSpec() {
    return timeSpec;
  }

  public Duration getGroupDuration() {
    return groupDuration;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TimeGroupSpec
        && Objects.equals(timeSpec, ((TimeGroupSpec) o).timeSpec)
        && Objects.equals(groupDuration, ((TimeGroupSpec) o).groupDuration);
  }

  @Override
  public int hashCode() {
    return Objects.hash(timeSpec, groupDuration);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, timeSpec, flags, false);
    // toMillis drops any sub-millisecond part, so a duration of 1.5 ms comes back as 1 ms after a
    // round trip; a null groupDuration throws NullPointerException here.
    SafeParcelWriter.writeLong(parcel, 2, groupDuration.toMillis());
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
