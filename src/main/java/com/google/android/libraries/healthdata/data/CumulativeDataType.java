package com.google.android.libraries.healthdata.data;

/** A {@link DataType} whose data is read and written as cumulative data. */
public interface CumulativeDataType extends DataType {}
