/*
 * Checks whether the device can host the health data API and builds HealthDataClientImpl instances
 * bound to a provider service described by a ServiceDescriptor, either the fixed Samsung provider
 * or one named by the caller.
 */
package com.google.android.libraries.healthdata;

import android.content.Context;
import android.os.Build;

import com.google.android.libraries.healthdata.internal.HealthDataClientImpl;
import com.google.common.base.Preconditions;
import com.google.android.libraries.healthdata.internal.ServiceDescriptor;
import com.google.android.libraries.healthdata.internal.StringUtil;

public final class HealthDataService {

  public static boolean isHealthDataApiSupported() {
    // Since isSdkVersionSupported always returns true, the answer depends only on the manufacturer
    // check.
    return isSamsungDevice() && isSdkVersionSupported();
  }

  public static boolean isSdkVersionSupported() {
    // Always reported as supported.
    return true;
  }

  public static boolean isSamsungDevice() {
    return StringUtil.matches(Build.MANUFACTURER, "samsung");
  }

  public static HealthDataClient getClient(Context context) {
    if (!isSamsungDevice()) {
      throw new IllegalStateException("Samsung provider not available on non samsung devices");
    }
    // Never throws while isSdkVersionSupported returns true; only the manufacturer check can
    // reject the call today.
    if (!isSdkVersionSupported()) {
      throw new IllegalStateException(
          "Samsung provider not available on Android SDK version below 26.");
    }
    ServiceDescriptor serviceDescriptor =
        new ServiceDescriptor(
            "Samsung",
            "com.samsung.android.service.health",
            "com.samsung.android.service.health.data.hsp.BIND");

    return new HealthDataClientImpl(context, serviceDescriptor);
  }

  /**
   * Skips both device checks; only the package is validated, and a null package throws
   * NullPointerException from isEmpty before any client is built.
   */
  public static HealthDataClient getClient(
      Context context, String providerName, String bindServicePackage, String bindServiceAction) {
    Preconditions.checkArgument(!bindServicePackage.isEmpty());

    ServiceDescriptor serviceDescriptor =
        new ServiceDescriptor(providerName, bindServicePackage, bindServiceAction);

    return new HealthDataClientImpl(context, serviceDescriptor);
  }
}
