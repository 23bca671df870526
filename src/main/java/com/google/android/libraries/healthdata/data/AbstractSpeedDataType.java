/*
 * Extends the named base data type with one speed field, measured in meters/sec.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing speed type. */
public class AbstractSpeedDataType extends AbstractDataType {

  /**
   * Each instance creates its own speed field object here.
   */
  public final DoubleField speed =
      new DoubleField(
          "speed", "meters/sec", /* required= */ true, /* readOnly= */ false, 0.0, 1000000.0);

  public AbstractSpeedDataType(String name) {
    super(name);
  }
}
