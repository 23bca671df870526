/*
 * Picks the exception subclass for an ErrorStatus by the thousand-range its error code falls in,
 * falling back to the base HealthDataException.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.android.libraries.healthdata.data.AuthorizationException;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.HealthDataException;
import com.google.android.libraries.healthdata.data.InternalException;
import com.google.android.libraries.healthdata.data.InvalidRequestException;

/**
 * Maps error status to appropriate HealthDataException classes.
 * Look at {@link com.google.android.libraries.healthdata.data.ErrorStatus}
 */
public final class HealthDataExceptions {

  public static HealthDataException fromStatus(ErrorStatus status) {
    // The ranges are half-open: 9000 to 9999 is internal, 2000 to 2999 authorization, and 1000 to
    // 1999 invalid request. For example, code 2000 gives AuthorizationException, while 3000 or a
    // negative code gives the base class.
    if (status.getErrorCode() >= 9000 && status.getErrorCode() < 10000) {
      return new InternalException(status);
    }
    if (status.getErrorCode() >= 2000 && status.getErrorCode() < 3000) {
      return new AuthorizationException(status);
    }
    if (status.getErrorCode() >= 1000 && status.getErrorCode() < 2000) {
      return new InvalidRequestException(status);
    }
    return new HealthDataException(status);
  }
}
