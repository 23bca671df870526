package com.google.android.libraries.healthdata.data;

/** A {@link DataType} whose data is read and written as statistical data. */
public interface StatisticalDataType extends DataType {}
