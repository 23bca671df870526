/*
 * Feeds the result of the device-registration service callback into a SettableFuture. The
 * RegisterDeviceResponse is the value on success. On error the future fails with the exception
 * HealthDataExceptions builds from the ErrorStatus.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.device.RegisterDeviceResponse;
import com.google.android.libraries.healthdata.service.IRegisterDeviceCallback;

/**
 * Callback for {@link RegisterDeviceResponse}, completing a {@link SettableFuture} on a service
 * call.
 */
public final class RegisterDeviceTaskCallback extends IRegisterDeviceCallback.Stub {
  /**
   * Supplied by the constructor; the registration result or failure is readable only from this
   * future.
   */
  public final SettableFuture<RegisterDeviceResponse> completer;

  public RegisterDeviceTaskCallback(SettableFuture<RegisterDeviceResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(RegisterDeviceResponse response) {
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    // The first of onSuccess or onError wins; SettableFuture ignores the second.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
