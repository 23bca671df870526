package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;

/**
 * A data field that can store values as double precision floating point numbers.
 *
 * <p>Double values represent integers exactly only up to 2^53; larger numbers have no guarantee
 * of exactness.
 */
public final class DoubleField extends RangedField<Double> {

  /** Units for Double fields. */
  public @interface Type {
    String PERCENTAGE = "percentage";
    String DEGREES = "degrees";
    String MMOL_PER_L = "mmol/L";
    String MMHG = "mmHg";
    String DEGREES_CELSIUS = "degrees Celsius";
    String KG = "kg";
    String KCAL = "kcal";
    String METERS = "meters";
    String COUNT_PER_MIN = "count/min";
    String FLOORS = "floors";
    String GRAMS = "grams";
    String MILLISECONDS = "milliseconds";
    String MINUTES_PER_KM = "min/km";
    String LITERS = "liters";
    String MILLILITERS = "ml";
    String METERS_PER_SEC = "meters/sec";
    String WATTS = "watts";
  }

  @Type public final String unit;

  public DoubleField(String name, @Type String unit, boolean isRequired) {
    // -Double.MAX_VALUE is the most negative finite double (Double.MIN_VALUE is the smallest
    // positive one), so the default range is every finite value.
    this(name, unit, isRequired, false, -Double.MAX_VALUE, Double.MAX_VALUE);
  }

  public DoubleField(
      String name,
      @Type String unit,
      boolean isRequired,
      boolean readOnly,
      double minValue,
      double maxValue) {
    super(name, isRequired, readOnly, minValue, maxValue);
    // Equal bounds are rejected; the check runs after the super constructor has taken the values.
    Preconditions.checkArgument(minValue < maxValue, "minValue must be less than maxValue");
    this.unit = unit;
  }

  @Override
  public String toString() {
    // The unit string is appended as is, e.g. "(kg)".
    return super.toString() + " (" + unit + ")";
  }
}
