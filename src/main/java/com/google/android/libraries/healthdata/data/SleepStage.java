/*
 * String constants naming sleep stages in lowercase snake case, such as out_of_bed.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the sleep stage. */
public @interface SleepStage {
  String AWAKE = "awake";
  String SLEEPING = "sleeping";
  String OUT_OF_BED = "out_of_bed";
  String LIGHT = "light";
  String DEEP = "deep";
  String REM = "rem";
}
