/*
 * Turns the service's read-data callback into completion of a SettableFuture. The value on success
 * is the ReadDataResponse. On error the future fails with the exception mapped from the
 * ErrorStatus by HealthDataExceptions.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadDataResponse;
import com.google.android.libraries.healthdata.service.IReadDataCallback;

/** Callback for {@link ReadDataResponse}, completing a {@link SettableFuture} on a service call. */
public final class ReadDataTaskCallback extends IReadDataCallback.Stub {
  /**
   * Supplied by the constructor; the only channel through which this callback reports a result.
   */
  public final SettableFuture<ReadDataResponse> completer;

  public ReadDataTaskCallback(SettableFuture<ReadDataResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(ReadDataResponse response) {
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    // A second completion after onSuccess is ignored by SettableFuture.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
