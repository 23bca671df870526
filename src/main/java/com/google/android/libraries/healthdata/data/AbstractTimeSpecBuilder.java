/*
 * Collects a start and end either as Instants or as LocalDateTimes, refusing to mix the two kinds,
 * and on build checks that a complete pair is strictly ordered before handing off to the
 * subclass's getBuiltInstance. Subclasses supply getThis so the setters chain with the concrete
 * builder type.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Used to capture set of times for building a {@link T}.
 *
 * @param <B> Builder type.
 * @param <T> Instance type.
 */
public abstract class AbstractTimeSpecBuilder<B extends AbstractTimeSpecBuilder<B, T>, T> {

  public Instant startTime;
  public Instant endTime;
  public LocalDateTime startLocalDateTime;
  public LocalDateTime endLocalDateTime;

  public abstract B getThis();

  public abstract T getBuiltInstance();

  /**
   * A half-set pair, or no times at all, passes unchecked here; the subclass decides whether that
   * is allowed. Equal start and end fail because isBefore is strict.
   */
  public T build() {

    if (startTime != null && endTime != null) {
      Preconditions.checkState(startTime.isBefore(endTime), "startTime must be earlier than endTime");
    } else if (startLocalDateTime != null && endLocalDateTime != null) {
      Preconditions.checkState(
          startLocalDateTime.isBefore(endLocalDateTime),
          "startLocalDateTime must be earlier than endLocalDateTime");
    }

    return getBuiltInstance();
  }

  public B setStartTime(Instant startTime) {
    checkLocalDateTimeNotSet("Can't set startTime while startLocalDateTime/endLocalDateTime is in place.");
    // Truncation keeps milliseconds only, so 10:00:00.1234567 becomes 10:00:00.123; two instants
    // within the same millisecond then compare equal and build rejects them. A null argument
    // throws NullPointerException.
    this.startTime =  startTime.truncatedTo(ChronoUnit.MILLIS);
    return getThis();
  }

  public B setEndTime(Instant endTime) {
    checkLocalDateTimeNotSet("Can't set endTime while startLocalDateTime/endLocalDateTime is in place.");
    this.endTime = endTime.truncatedTo(ChronoUnit.MILLIS);
    return getThis();
  }

  public B setStartLocalDateTime(LocalDateTime startLocalDateTime) {
    checkInstantNotSet("Can't set startLocalDateTime while startTime/endTime is in place.");
    this.startLocalDateTime = startLocalDateTime;
    return getThis();
  }

  public B setEndLocalDateTime(LocalDateTime endLocalDateTime) {
    checkInstantNotSet("Can't set endLocalDateTime while startTime/endTime is in place.");
    this.endLocalDateTime = endLocalDateTime;
    return getThis();
  }

  /**
   * Shared guard for the LocalDateTime setters: fails with the caller's message if either Instant
   * is already set, even when only one of them is.
   */
  public void checkInstantNotSet(String message) {
    Preconditions.checkState(startTime == null && endTime == null, message);
  }

  public void checkLocalDateTimeNotSet(String message) {
    Preconditions.checkState(startLocalDateTime == null && endLocalDateTime == null, message);
  }

  public boolean isInstantTimePairSet() {
    return startTime != null && endTime != null;
  }

  public boolean isLocalDateTimePairSet() {
    return startLocalDateTime != null && endLocalDateTime != null;
  }
}
