/*
 * Bridges the service's aggregated-data callback to a Guava SettableFuture. A success delivers the
 * response as the future's value. An error fails the future with the exception that
 * HealthDataExceptions builds from the ErrorStatus.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadAggregatedDataResponse;
import com.google.android.libraries.healthdata.service.IReadAggregatedDataCallback;

/**
 * Callback for {@link ReadAggregatedDataResponse}, completing a {@link SettableFuture} on a
 * service call.
 */
public final class ReadAggregatedDataTaskCallback extends IReadAggregatedDataCallback.Stub {
  /**
   * The future this callback completes; whoever builds the callback supplies it and reads the
   * result from it.
   */
  public final SettableFuture<ReadAggregatedDataResponse> completer;

  public ReadAggregatedDataTaskCallback(SettableFuture<ReadAggregatedDataResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(ReadAggregatedDataResponse response) {
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    // Whichever of onSuccess or onError runs first decides the outcome, since SettableFuture
    // ignores completion once it is done.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
