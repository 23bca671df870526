package com.google.android.libraries.healthdata.data;

/** Helper class to retrieve data types. */
public final class DataTypeHelper {

  /** Get DataType object by DataType name. */
  public static DataType dataTypeFromName(String name) {
    // The families are checked in order: interval, then sample, then series. The first one whose
    // zza accepts the name decides the result.
    if (IntervalDataTypes.zza(name)) {
      return IntervalDataTypes.fromName(name);
    }

    if (SampleDataTypes.zza(name)) {
      return SampleDataTypes.fromName(name);
    }

    if (SeriesDataTypes.zza(name)) {
      return SeriesDataTypes.fromName(name);
    }

    throw new IllegalArgumentException("Unknown data type name " + name);
  }
}
