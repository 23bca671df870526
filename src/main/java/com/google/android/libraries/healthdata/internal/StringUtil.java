/*
 * Provides a case-insensitive equality check that guards against null.
 */
package com.google.android.libraries.healthdata.internal;

/** String comparisons of the client. */
public final class StringUtil {
  private StringUtil() {}

  /** True when both are set and equal regardless of case; null never matches. */
  public static boolean matches(String value, String expected) {
    // equalsIgnoreCase returns false for a null argument, so a null expected value never matches
    // either; "Steps" matches "STEPS".
    return value != null && value.equalsIgnoreCase(expected);
  }
}
