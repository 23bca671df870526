package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;

/**
 * Represents an attribute associated with {@link Data} of type long. Contains a {@link Type} which
 * represents the semantic meaning and units for the field.
 */
public final class LongField extends RangedField<Long> {

  /** The expected value type for {@link LongField long}-typed {@link Field fields}. */
  public @interface Type {
    String BEATS_PER_MIN = "beats/min";
    String COUNT = "count";
    String MILLISECONDS = "ms";
    String DATE_YEAR = "year";
    String DATE_MONTH = "month";
    String DATE_DAY = "day";
  }

  /** The {@link Type#BEATS_PER_MIN type} of this {@link LongField}. */
  @Type public final String type;

  /**
   * Same as the four-argument form with readOnly false, which allows the full long range.
   */
  public LongField(String name, @Type String type, boolean required) {
    this(name, type, required, false);
  }

  /**
   * readOnly is always false here. maxValue must be above minValue, or the minValue <
   * maxValue check fails; for example, 1 to 1 is rejected.
   */
  public LongField(String name, @Type String type, boolean required, long minValue, long maxValue) {
    this(name, type, required, false, minValue, maxValue);
  }

  public LongField(String name, @Type String type, boolean required, boolean readOnly) {
    // Long.MIN_VALUE < Long.MAX_VALUE, so the range check always passes for this form.
    this(name, type, required, readOnly, Long.MIN_VALUE, Long.MAX_VALUE);
  }

  public LongField(
      String name,
      @Type String type,
      boolean required,
      boolean readOnly,
      long minValue,
      long maxValue) {
    super(name, required, readOnly, minValue, maxValue);
    // Runs after super(...) because Java requires the super call first, so RangedField receives
    // the bounds before they are checked.
    Preconditions.checkArgument(minValue < maxValue, "minValue must be less than maxValue");
    this.type = type;
  }

  @Override
  public String toString() {
    // For a super string "x" and type "ms" the result is "x (ms)".
    return super.toString() + " (" + type + ")";
  }
}
