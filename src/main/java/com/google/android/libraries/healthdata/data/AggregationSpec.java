/*
 * Pairs the data type to aggregate with the DataOrigin its data is read from.
 */
package com.google.android.libraries.healthdata.data;

/** Describes an aggregation of one {@link DataType}. */
public interface AggregationSpec<T extends DataType> {
  T getDataType();

  DataOrigin getDataOrigin();
}
