/*
 * Singleton function object that casts its Object argument to the service and returns that
 * service's API version.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.android.libraries.healthdata.service.IHealthDataService;

public final class ApiVersionFunction {
  public static final ApiVersionFunction INSTANCE = new ApiVersionFunction();

  public final Object extractApiVersion(Object obj) {
    IHealthDataService service = (IHealthDataService) obj;
    return service.getApiVersion();
  }
}
