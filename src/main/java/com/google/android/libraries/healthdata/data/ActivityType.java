/*
 * Declares the string values allowed as a session's activity type, from walking and running to
 * yoga, plus a catch-all other.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the activity type of a session. */
public @interface ActivityType {
  String WALKING = "walking";
  String RUNNING = "running";
  String BIKING = "biking";
  String SWIMMING = "swimming";
  String HIKING = "hiking";
  String STRENGTH_TRAINING = "strength_training";
  String YOGA = "yoga";
  String OTHER = "other";
}
