/*
 * Handles the service's answer to a permission request. On success the answer is an intent for the
 * provider's screen, which is wrapped in ProviderPermissionActivity and launched with the app
 * context, the shared future and the executor. On error the future fails at once.
 */
package com.google.android.libraries.healthdata.internal;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.impl.permission.PermissionsLauncher;
import com.google.android.libraries.healthdata.impl.permission.ProviderPermissionActivity;
import com.google.android.libraries.healthdata.permission.Permission;
import com.google.android.libraries.healthdata.service.IGetRequestPermissionsIntentCallback;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Receives the provider's permission screen and opens it through ProviderPermissionActivity, whose
 * result completes the future.
 */
public final class RequestPermissionsCallback extends IGetRequestPermissionsIntentCallback.Stub {
  public final Context appContext;
  /**
   * Passed to PermissionsLauncher on success; this class completes it directly only on error.
   */
  public final SettableFuture<Set<Permission>> completer;
  public final ScheduledExecutorService executor;

  public RequestPermissionsCallback(Context appContext, SettableFuture<Set<Permission>> completer,
      ScheduledExecutorService executor) {
    this.appContext = appContext;
    this.completer = completer;
    this.executor = executor;
  }

  @Override
  public void onSuccess(Intent requestPermissionIntent) {
    // The future is not completed here; it is handed on together with the executor.
    PermissionsLauncher.launch(appContext,
        ProviderPermissionActivity.create(appContext, requestPermissionIntent), completer, executor);
  }

  @Override
  public void onError(ErrorStatus status) {
    // The status becomes an exception, so the caller's future fails instead of staying pending.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
