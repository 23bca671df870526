/*
 * Binder callback stub bridging the service reply to a SettableFuture: onSuccess sets the
 * GetDevicesResponse, and onError sets the exception that HealthDataExceptions.fromStatus derives
 * from the ErrorStatus.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.device.GetDevicesResponse;
import com.google.android.libraries.healthdata.service.IGetDevicesCallback;

/** Callback for {@link GetDevicesResponse}, completing a {@link SettableFuture} on a service call. */
public final class GetDevicesCallback extends IGetDevicesCallback.Stub {
  public final SettableFuture<GetDevicesResponse> completer;

  public GetDevicesCallback(SettableFuture<GetDevicesResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(GetDevicesResponse response) {
    // SettableFuture accepts one completion, so a second callback from the service has no effect
    // on the future.
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
