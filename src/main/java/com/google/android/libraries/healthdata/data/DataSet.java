/*
 * Groups a list of Data of one data type with the start and end of the range it covers, as
 * Instants and as LocalDateTimes.
 */
package com.google.android.libraries.healthdata.data;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.List;

/** The {@link Data} of one {@link DataType} within a time range. */
public interface DataSet<T extends DataType, D extends Data<T>> {
  T getDataType();

  List<D> getData();

  Instant getStartTime();

  Instant getEndTime();

  LocalDateTime getStartLocalDateTime();

  LocalDateTime getEndLocalDateTime();
}
