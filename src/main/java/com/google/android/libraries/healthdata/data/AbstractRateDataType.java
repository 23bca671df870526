/*
 * Declares a data type with one required, writable rate field counted per minute, and passes its
 * name up to AbstractDataType.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing rate. */
public class AbstractRateDataType extends AbstractDataType {

  /**
   * These are the same bounds as rpm in AbstractRpmDataType: 0.0 to 10000.0 count/min.
   */
  public final DoubleField rate =
      new DoubleField(
          "rate", "count/min", /* required= */ true, /* readOnly= */ false, 0.0, 10000.0);

  public AbstractRateDataType(String name) {
    super(name);
  }
}
