/*
 * Defines a sample data type, named at construction, with a single double field called mass.
 */
package com.google.android.libraries.healthdata.data;

public class MassSampleType extends AbstractDataType implements SampleDataType {
    public final DoubleField mass = new DoubleField("mass", "kg", true, false, 0.0d, 1000.0d);

    public MassSampleType(String name) {
        super(name);
    }
}
