/*
 * Completes a caller's future from the insert-data service callback, with either the response or
 * an error status. A SettableFuture keeps only the first completion, so a later call from the
 * service has no effect.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.InsertDataResponse;
import com.google.android.libraries.healthdata.service.IInsertDataCallback;

/** Callback for {@link InsertDataResponse}, completing a {@link SettableFuture} on a service call. */
public final class InsertDataCallback extends IInsertDataCallback.Stub {
  public final SettableFuture<InsertDataResponse> completer;

  public InsertDataCallback(SettableFuture<InsertDataResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(InsertDataResponse response) {
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    // The status becomes an exception through HealthDataExceptions, so the caller sees a failed
    // future instead of a status object.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
