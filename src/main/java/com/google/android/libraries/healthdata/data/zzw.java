package com.google.android.libraries.healthdata.data;

/** DataType representing energy. */
public class zzw extends AbstractDataType implements IntervalDataType {

  public final DoubleField energy;

  public zzw(String name, boolean readOnly) {
    super(name);
    // When readOnly is true, the checked setters in FieldValues reject writes to this field.
    energy =
        new DoubleField(
            "energy", "kcal", /* required= */ true, readOnly, 0.0, 1000000.0);
  }
}
