/*
 * Wraps an ErrorStatus in a HealthDataException subtype, so callers can catch permission failures
 * separately from other errors.
 */
package com.google.android.libraries.healthdata.data;

/** A {@link HealthDataException} for status codes 2000 to 2999: the caller lacks a permission. */
public class AuthorizationException extends HealthDataException {
  public AuthorizationException(ErrorStatus status) {
    super(status);
  }
}
