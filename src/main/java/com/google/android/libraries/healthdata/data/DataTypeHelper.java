package com.google.android.libraries.healthdata.data;

/** Helper class to retrieve data types. */
public final class DataTypeHelper {

  /** Get DataType object by DataType name. */
  public static DataType dataTypeFromName(String name) {
    // The families are checked in order: interval, then sample, then series. The first one whose
    // name check accepts the name decides the result.
    if (IntervalDataTypes.containsName(name)) {
      return IntervalDataTypes.fromName(name);
    }

    if (SampleDataTypes.hasName(name)) {
      return SampleDataTypes.fromName(name);
    }

    if (SeriesDataTypes.hasName(name)) {
      return SeriesDataTypes.fromName(name);
    }

    throw new IllegalArgumentException("Unknown data type name " + name);
  }
}
