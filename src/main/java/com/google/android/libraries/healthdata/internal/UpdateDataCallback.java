/*
 * Binder callback that completes the future of an updateData call. A success sets the response; an
 * error status is turned into an exception by HealthDataExceptions.fromStatus and set as the
 * failure.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.UpdateDataResponse;
import com.google.android.libraries.healthdata.service.IUpdateDataCallback;

public final class UpdateDataCallback extends IUpdateDataCallback.Stub {
  public final SettableFuture<UpdateDataResponse> future;

  public UpdateDataCallback(SettableFuture<UpdateDataResponse> future) {
    this.future = future;
  }

  @Override
  public final void onError(ErrorStatus errorStatus) {
    this.future.setException(HealthDataExceptions.fromStatus(errorStatus));
  }

  @Override
  public final void onSuccess(UpdateDataResponse updateDataResponse) {
    this.future.set(updateDataResponse);
  }
}
