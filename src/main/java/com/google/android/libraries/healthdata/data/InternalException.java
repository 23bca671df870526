/*
 * Adds nothing to HealthDataException except a constructor that passes the ErrorStatus straight to
 * the superclass.
 */
package com.google.android.libraries.healthdata.data;

/** A {@link HealthDataException} for status codes 9000 to 9999: the provider failed. */
public class InternalException extends HealthDataException {
  public InternalException(ErrorStatus status) {
    super(status);
  }
}
