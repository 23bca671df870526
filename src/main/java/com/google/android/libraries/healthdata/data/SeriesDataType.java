package com.google.android.libraries.healthdata.data;

/** A {@link DataType} whose data is read and written as series data. */
public interface SeriesDataType extends DataType {}
