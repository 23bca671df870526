/*
 * Declares the two string values allowed for an event within an activity, pause and resume.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of an event within an activity. */
public @interface ActivityEventType {
  String PAUSE = "pause";
  String RESUME = "resume";
}
