/*
 * Adds no behavior to HealthDataException; its only constructor forwards the ErrorStatus to the
 * superclass unchanged.
 */
package com.google.android.libraries.healthdata.data;

/** A {@link HealthDataException} for status codes 1000 to 1999: the request is not valid. */
public class InvalidRequestException extends HealthDataException {
  public InvalidRequestException(ErrorStatus status) {
    super(status);
  }
}
