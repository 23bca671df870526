package com.google.android.libraries.healthdata.data;

import java.time.Instant;
import java.time.LocalDateTime;

/** Utility methods for converting stored values to time types. */
public final class TimeConversions {

  /** Converts a string to a {@link java.time.LocalDateTime}. */
  public static LocalDateTime toLocalDateTime(String str) {
    // Null passes through; any other text must be an ISO local date-time or parsing throws.
    return (str == null) ? null : LocalDateTime.parse(str);
  }

  /** Converts epoch milliseconds to a {@link java.time.Instant}. */
  public static Instant toInstant(Long ts) {
    // Example: 1500L gives 1970-01-01T00:00:01.500Z.
    return (ts == null) ? null : Instant.ofEpochMilli(ts);
  }
}
