/*
 * Declares the four string values allowed for body position during a measurement, from standing to
 * lying down.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the body position during a measurement. */
public @interface BodyPosition {
  String STANDING_UP = "standing_up";
  String SITTING_DOWN = "sitting_down";
  String LYING_DOWN = "lying_down";
  String RECLINING = "reclining";
}
