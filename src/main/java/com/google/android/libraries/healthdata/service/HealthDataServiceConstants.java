package com.google.android.libraries.healthdata.service;

/** Constants used by the health data service. */
public final class HealthDataServiceConstants {
  /** The key used to help provide a result with granted permissions information. */
  public static final String KEY_GRANTED_PERMISSIONS = "granted_permissions";

  /** The key used to help provide a result with requested permissions information. */
  public static final String KEY_REQUESTED_PERMISSIONS = "requested_permissions";
}
