package com.google.android.libraries.healthdata.data;

/**
 * Defines a read request.
 *
 * @param <T> The {@link DataType} to read.
 */
public interface ReadSpec<T extends DataType> {
  /** Return the data type. */
  T getDataType();

  /** Return the {@link DataOrigin}. */
  DataOrigin getDataOrigin();

  /** Return the ordering. */
  @Ordering
  int getOrdering();

  /** Return the maximum number of data points. */
  int getLimit();

  /** Return the maximum number of data points in a single page. */
  int getPageSize();

  /** Returns the pageToken. */
  String getPageToken();
}
