package com.google.android.libraries.healthdata.data;

/** DataType representing revolutions per minute rate. */
public class AbstractRpmDataType extends AbstractDataType {

  /**
   * Bounds are 0.0 and 10000.0 count/min, so a negative rpm falls below the minimum.
   */
  public final DoubleField rpm =
      new DoubleField("rpm", "count/min", /* required= */ true, /* readOnly= */ false, 0.0, 10000.0);

  public AbstractRpmDataType(String name) {
    super(name);
  }
}
