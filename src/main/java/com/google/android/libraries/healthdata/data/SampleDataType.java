package com.google.android.libraries.healthdata.data;

/** A {@link DataType} whose data is read and written as sample data. */
public interface SampleDataType extends DataType {}
