/*
 * Connects the group-aggregated-data service callback to a SettableFuture. A success passes the
 * ReadGroupAggregatedDataResponse through as the future's value. An error sets an exception built
 * from the ErrorStatus by HealthDataExceptions.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadGroupAggregatedDataResponse;
import com.google.android.libraries.healthdata.service.IReadGroupAggregatedDataCallback;

/**
 * Callback for {@link ReadGroupAggregatedDataResponse}, completing a {@link SettableFuture} on a
 * service call.
 */
public final class ReadGroupAggregatedDataTaskCallback extends IReadGroupAggregatedDataCallback.Stub {
  /**
   * The future exposed to the code that created this callback; it is done once either method below
   * runs.
   */
  public final SettableFuture<ReadGroupAggregatedDataResponse> completer;

  public ReadGroupAggregatedDataTaskCallback(
      SettableFuture<ReadGroupAggregatedDataResponse> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(ReadGroupAggregatedDataResponse response) {
    completer.set(response);
  }

  @Override
  public void onError(ErrorStatus status) {
    // Only the first completion counts; a done SettableFuture rejects further set or setException
    // calls.
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
