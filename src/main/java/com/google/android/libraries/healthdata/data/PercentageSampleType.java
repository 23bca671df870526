/*
 * Defines a sample data type, named at construction, with a single double field called percentage.
 */
package com.google.android.libraries.healthdata.data;

public class PercentageSampleType extends AbstractDataType implements SampleDataType {
    public final DoubleField percentage = new DoubleField("percentage", "percentage", true, false, 0.0d, 100.0d);

    public PercentageSampleType(String name) {
        super(name);
    }
}
