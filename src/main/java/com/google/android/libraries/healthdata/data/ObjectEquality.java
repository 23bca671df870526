package com.google.android.libraries.healthdata.data;

/** Null-safe equality check, like {@link java.util.Objects#equals(Object, Object)}. */
final class ObjectEquality {
  public static boolean equal(Object a, Object b) {
    // Two nulls count as equal; null never equals a non-null value.
    return (a == b) || ((a != null) && (a.equals(b)));
  }

  private ObjectEquality() {}
}
