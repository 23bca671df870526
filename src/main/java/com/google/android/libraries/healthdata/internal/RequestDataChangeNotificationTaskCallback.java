/*
 * Completes a Void SettableFuture from the service's data-change-notification callback. A success
 * carries no payload, so it only marks the future done. An error fails it with the exception
 * derived from the ErrorStatus by HealthDataExceptions.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.service.IRequestDataChangeNotificationCallback;

/**
 * Callback for data change notification requests, completing a {@link SettableFuture} on a
 * service call.
 */
public final class RequestDataChangeNotificationTaskCallback extends IRequestDataChangeNotificationCallback.Stub {
  /**
   * Void because success returns nothing; a null value means the request went through.
   */
  public final SettableFuture<Void> completer;

  public RequestDataChangeNotificationTaskCallback(SettableFuture<Void> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess() {
    // Completing with null is the only way to signal success on a Void future.
    completer.set(null);
  }

  @Override
  public void onError(ErrorStatus status) {
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
