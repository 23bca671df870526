package com.google.android.libraries.healthdata.data;

/** A {@link DataType} whose data is read and written as interval data. */
public interface IntervalDataType extends DataType {}
