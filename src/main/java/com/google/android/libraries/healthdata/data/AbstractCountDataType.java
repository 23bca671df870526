/*
 * An interval data type with one required long field, count, whose range the field declares;
 * subclasses supply the name.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing a count. */
public class AbstractCountDataType extends AbstractDataType implements IntervalDataType {

  /**
   * Bounds are 1 to 1000000, so a count of 0 falls below the minimum.
   */
  public final LongField count =
      new LongField("count", "count", /* required= */ true,
          /* min= */ 1L, /* max= */ 1000000L);

  public AbstractCountDataType(String name) {
    super(name);
  }
}
