/*
 * Holds an immutable time range with optional Instant bounds and optional LocalDateTime bounds. It
 * is built directly or through Builder, whose values live in AbstractTimeSpecBuilder. isOpenEnded
 * reports whether neither kind has both of its ends set. equals and hashCode cover all four
 * fields. writeToParcel and TimeSpecCreator form the Parcel round trip.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Objects;

/**
 * A time range given either as a pair of {@link Instant}s or as a pair of {@link LocalDateTime}s.
 * A range without a complete pair is open-ended.
 */
public final class TimeSpec extends AbstractSafeParcelable {
  public static final Parcelable.Creator<TimeSpec> CREATOR = new TimeSpecCreator();

  public final Instant startTime;
  public final Instant endTime;
  public final LocalDateTime startLocalDateTime;
  public final LocalDateTime endLocalDateTime;

  public TimeSpec(Instant startTime, Instant endTime, LocalDateTime startLocalDateTime,
      LocalDateTime endLocalDateTime) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.startLocalDateTime = startLocalDateTime;
    this.endLocalDateTime = endLocalDateTime;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Instant getStartTime() {
    return startTime;
  }

  public Instant getEndTime() {
    return endTime;
  }

  public LocalDateTime getStartLocalDateTime() {
    return startLocalDateTime;
  }

  public LocalDateTime getEndLocalDateTime() {
    return endLocalDateTime;
  }

  /**
   * A spec is open-ended unless one kind has both ends set. For example, startTime and endTime set
   * with both local date-times null gives false; only startTime and endLocalDateTime set gives
   * true; all four null gives true.
   */
  public boolean isOpenEnded() {
    return (startTime == null || endTime == null)
        && (startLocalDateTime == null || endLocalDateTime == null);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof TimeSpec)) {
      return false;
    }
    TimeSpec that = (TimeSpec) o;
    return Objects.equals(startTime, that.startTime)
        && Objects.equals(endTime, that.endTime)
        && Objects.equals(startLocalDateTime, that.startLocalDateTime)
        && Objects.equals(endLocalDateTime, that.endLocalDateTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal specs hash alike; Arrays.hashCode
    // counts a null element as zero.
    return Arrays.hashCode(
        new Object[] {startTime, endTime, startLocalDateTime, endLocalDateTime});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Field ids 1 to 4 must match TimeSpecCreator; times go as epoch milliseconds and local
    // date-times as ISO strings.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // toEpochMilli drops sub-millisecond precision, so an Instant that carries nanoseconds is not
    // equal to the original after a round trip.
    SafeParcelWriter.writeLongObject(
        parcel, 1, startTime != null ? startTime.toEpochMilli() : null, false);
    SafeParcelWriter.writeLongObject(
        parcel, 2, endTime != null ? endTime.toEpochMilli() : null, false);
    // LocalDateTime.toString leaves out zero seconds, as in 2020-01-01T10:00, and
    // LocalDateTime.parse still accepts that form when the value is read back.
    SafeParcelWriter.writeString(
        parcel, 3, startLocalDateTime != null ? startLocalDateTime.toString() : null, false);
    SafeParcelWriter.writeString(
        parcel, 4, endLocalDateTime != null ? endLocalDateTime.toString() : null, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  /** Builder for {@link TimeSpec}. */
  public static final class Builder extends AbstractTimeSpecBuilder<Builder, TimeSpec> {
    /**
     * Returns this as the concrete Builder type that the generic base class is parameterized with.
     */
    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public TimeSpec getBuiltInstance() {
      // Nothing is checked here: any mix of the four values, including all null, yields a
      // TimeSpec.
      return new TimeSpec(startTime, endTime, startLocalDateTime, endLocalDateTime);
    }
  }
}
