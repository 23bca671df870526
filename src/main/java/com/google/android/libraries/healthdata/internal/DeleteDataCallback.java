/*
 * Binder callback stub that completes a SettableFuture with the DeleteDataResponse on success. On
 * error it fails the future with the exception that HealthDataExceptions.fromStatus builds from
 * the ErrorStatus.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.DeleteDataResponse;
import com.google.android.libraries.healthdata.service.IDeleteDataCallback;

/** Callback for {@link DeleteDataResponse}, completing a {@link SettableFuture} on a service call. */
public final class DeleteDataCallback extends IDeleteDataCallback.Stub {
  public final SettableFuture<DeleteDataResponse> completer;

  public DeleteDataCallback(SettableFuture<DeleteDataResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(DeleteDataResponse response) {
    // SettableFuture keeps only the first completion, so a later onSuccess or onError call returns
    // false and changes nothing.
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
