/*
 * Binder callback stub that settles one SettableFuture: onSuccess sets the GetDeviceResponse, and
 * onError fails it with the exception HealthDataExceptions.fromStatus maps from the ErrorStatus.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.device.GetDeviceResponse;
import com.google.android.libraries.healthdata.service.IGetDeviceCallback;

/** Callback for {@link GetDeviceResponse}, completing a {@link SettableFuture} on a service call. */
public final class GetDeviceCallback extends IGetDeviceCallback.Stub {
  public final SettableFuture<GetDeviceResponse> completer;

  public GetDeviceCallback(SettableFuture<GetDeviceResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(GetDeviceResponse response) {
    // Only the first of onSuccess or onError takes effect; SettableFuture ignores any later
    // completion.
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
