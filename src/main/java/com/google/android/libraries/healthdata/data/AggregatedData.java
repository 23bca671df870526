/*
 * Extends Data with the time range it covers, giving the start and end both as Instants and as
 * LocalDateTimes.
 */
package com.google.android.libraries.healthdata.data;

import java.time.Instant;
import java.time.LocalDateTime;

/** {@link Data} that covers a time range. */
public interface AggregatedData<T extends DataType> extends Data<T> {
  Instant getStartTime();

  Instant getEndTime();

  LocalDateTime getStartLocalDateTime();

  LocalDateTime getEndLocalDateTime();
}
