/*
 * Declares a data type with one required, writable power field in watts, and passes its name up to
 * AbstractDataType.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing power type. */
public class AbstractPowerDataType extends AbstractDataType {

  /**
   * Bounds are 0.0 and 100000.0 watts, so negative power falls below the minimum.
   */
  public final DoubleField power =
      new DoubleField(
          "power", "watts", /* required= */ true, /* readOnly= */ false, 0.0, 100000.0);

  public AbstractPowerDataType(String name) {
    super(name);
  }
}
