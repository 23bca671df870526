/*
 * Two lowercase string constants for whether protection was used.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the protection used in a sexual activity. */
public @interface SexualActivityProtection {
  String PROTECTED = "protected";
  String UNPROTECTED = "unprotected";
}
