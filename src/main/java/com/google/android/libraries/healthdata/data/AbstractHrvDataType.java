/*
 * Declares a sample data type with one required heart rate variability field in milliseconds, and
 * passes its name up to AbstractDataType.
 */
package com.google.android.libraries.healthdata.data;

/** Represents heart rate variability. */
public class AbstractHrvDataType extends AbstractDataType implements SampleDataType {

  /**
   * No bounds are passed, unlike the other DoubleFields in this package.
   */
  public final DoubleField hrv =
      new DoubleField("heartRateVariability", "milliseconds", /* required= */ true);

  public AbstractHrvDataType(String name) {
    super(name);
  }
}
