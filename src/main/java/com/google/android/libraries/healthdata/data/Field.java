/*
 * Describes a data type attribute by its name and by whether it is read-only and required.
 */
package com.google.android.libraries.healthdata.data;

/** A named attribute of a {@link DataType}. */
public interface Field {
  String getName();

  boolean isReadOnly();

  boolean isRequired();
}
