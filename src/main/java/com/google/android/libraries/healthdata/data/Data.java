/*
 * Root interface for health data, under which each piece reports the data type it belongs to.
 */
package com.google.android.libraries.healthdata.data;

/** A piece of health data of one {@link DataType}. */
public interface Data<T extends DataType> {
  T getDataType();
}
