/*
 * Declares a location data type with four bounded double fields, two in degrees and two in meters,
 * all writable, and passes its name up to AbstractDataType.
 */
package com.google.android.libraries.healthdata.data;

/** DataType representing location. */
public class AbstractLocationDataType extends AbstractDataType {

  /**
   * Latitude and longitude are required; altitude and accuracy are optional.
   */
  public final DoubleField latitude =
      new DoubleField(
          "latitude", "degrees", /* required= */ true, /* readOnly= */ false, -90.0, 90.0);
  /**
   * Longitude spans -180.0 to 180.0 degrees, twice the width of the latitude range.
   */
  public final DoubleField longitude =
      new DoubleField(
          "longitude", "degrees", /* required= */ true, /* readOnly= */ false, -180.0, 180.0);
  /**
   * Altitude spans -100000 to 100000 meters, so values below sea level fit.
   */
  public final DoubleField altitude =
      new DoubleField(
          "altitude", "meters", /* required= */ false, /* readOnly= */ false, -100000.0, 100000.0);
  /**
   * Accuracy cannot be negative because it starts at 0.0, and values up to 10000.0 meters are
   * within range.
   */
  public final DoubleField accuracy =
      new DoubleField(
          "accuracy", "meters", /* required= */ false, /* readOnly= */ false, 0.0, 10000.0);

  public AbstractLocationDataType(String name) {
    super(name);
  }
}
