/*
 * Declares a data type with one required, writable pace field in minutes per kilometre, and passes
 * its name up to AbstractDataType.
 */
package com.google.android.libraries.healthdata.data;

/**
 * DataType representing measures of pace.
 */
public class AbstractPaceDataType extends AbstractDataType {

  /**
   * Bounds are 0.0 and 1000000.0 min/km, so a pace of 0 sits on the lower bound.
   */
  public final DoubleField pace = new DoubleField("pace", "min/km", /* required= */ true,
        /* readOnly= */ false, 0.0, 1000000.0);

  public AbstractPaceDataType(String name) {
    super(name);
  }
}
