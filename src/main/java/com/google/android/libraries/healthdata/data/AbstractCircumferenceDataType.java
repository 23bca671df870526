/*
 * A sample data type with one required, writable double field, circumference, in meters;
 * subclasses supply the type name.
 */
package com.google.android.libraries.healthdata.data;

/**
 * Represents a circumference measurement.
 */
public class AbstractCircumferenceDataType extends AbstractDataType implements SampleDataType {

  /**
   * Bounds are 0.0 to 10.0 meters, so 25 cm is stored as 0.25.
   */
  public final DoubleField circumference =
      new DoubleField(
          "circumference", "meters",
          /* required= */ true, /* readOnly= */ false, 0.0, 10.0);

  public AbstractCircumferenceDataType(String name) {
    super(name);
  }
}
