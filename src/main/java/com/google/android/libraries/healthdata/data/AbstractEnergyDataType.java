/*
 * An interval data type with one required energy field in kcal, from 0 to 1000000; each subclass
 * chooses the read-only flag through the constructor.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing energy. */
public class AbstractEnergyDataType extends AbstractDataType implements IntervalDataType {

  public final DoubleField energy;

  public AbstractEnergyDataType(String name, boolean readOnly) {
    super(name);
    // When readOnly is true, the checked setters in FieldValues reject writes to this field.
    energy =
        new DoubleField(
            "energy", "kcal", /* required= */ true, readOnly, 0.0, 1000000.0);
  }
}
