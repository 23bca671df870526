/*
 * Completes a SettableFuture from the sample-data service callback. The ReadSampleDataResponse
 * becomes the value on success. The exception HealthDataExceptions maps from the ErrorStatus
 * becomes the failure on error.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadSampleDataResponse;
import com.google.android.libraries.healthdata.service.IReadSampleDataCallback;

/**
 * Callback for {@link ReadSampleDataResponse}, completing a {@link SettableFuture} on a service
 * call.
 */
public final class ReadSampleDataTaskCallback extends IReadSampleDataCallback.Stub {
  /**
   * Set by the constructor and completed by whichever callback method fires first.
   */
  public final SettableFuture<ReadSampleDataResponse> completer;

  public ReadSampleDataTaskCallback(SettableFuture<ReadSampleDataResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(ReadSampleDataResponse response) {
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    // Later completions of the same future are ignored by SettableFuture.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
