/*
 * Static checks that a number lies within a field's inclusive minimum and maximum; otherwise they
 * throw IllegalArgumentException naming the value, the field and both bounds.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;

/** Range checks of the values set on {@link DoubleField}s and {@link LongField}s. */
public final class FieldRanges {
  private FieldRanges() {}

  /**
   * Example: with bounds -90.0 and 90.0, both -90.0 and 90.0 pass while 90.5 fails; NaN fails
   * every comparison and is always rejected.
   */
  public static void checkDoubleInRange(DoubleField field, double value) {
    Preconditions.checkArgument(
        value >= field.getMinValue() && value <= field.getMaxValue(),
        "Value %s of %s is out of range [%s, %s]", value, field, field.getMinValue(),
        field.getMaxValue());
  }

  /**
   * Same inclusive test for longs, so a field's own minimum and maximum are accepted values.
   */
  public static void checkLongInRange(LongField field, long value) {
    Preconditions.checkArgument(
        value >= field.getMinValue() && value <= field.getMaxValue(),
        "Value %s of %s is out of range [%s, %s]", value, field, field.getMinValue(),
        field.getMaxValue());
  }
}
