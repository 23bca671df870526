/*
 * A data type with one required long field, bpm, in beats per minute; subclasses supply the type
 * name.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing beats per minute rate. */
public class AbstractBpmDataType extends AbstractDataType {

  /**
   * Bounds are 1 and 300 beats/min, so zero lies below the lower bound.
   */
  public final LongField bpm =
      new LongField("bpm", "beats/min", /* required= */ true, /* min= */ 1L, /* max= */ 300L);

  public AbstractBpmDataType(String name) {
    super(name);
  }
}
