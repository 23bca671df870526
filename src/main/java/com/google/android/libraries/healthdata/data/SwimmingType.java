/*
 * String constants naming swimming stroke types in lowercase; annotation-type fields like these
 * are implicitly public static final.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the swimming stroke type. */
public @interface SwimmingType {
  String FREESTYLE = "freestyle";
  String BACKSTROKE = "backstroke";
  String BREASTSTROKE = "breaststroke";
  String BUTTERFLY = "butterfly";
  String MIXED = "mixed";
  String OTHER = "other";
}
