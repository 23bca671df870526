package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.FutureCallback;

/**
 * Finishes the first step of executeOrConnect once the API version has been fetched.
 */
public final class RetryCallback implements FutureCallback {

  public final SettableFuture result;
  public final ServiceCall call;
  public final ServiceConnector owner;

  public RetryCallback(ServiceConnector serviceConnector, int unused,
      SettableFuture settableFuture, ServiceCall serviceCall) {
    this.owner = serviceConnector;
    this.result = settableFuture;
    this.call = serviceCall;
  }

  @Override
  public final void onFailure(Throwable th) {
    this.result.setException(th);
  }

  @Override
  public final void onSuccess(Object obj) {
    Integer num = (Integer) obj;
    // A null result is stored as -1, the unknown state.
    ServiceConnector.setApiVersion(this.owner,
        num == null ? -1 : num.intValue());
    if (ServiceConnector.getApiVersion(this.owner) > 0) {
      ConnectionManager manager = ServiceConnector.getManager(this.owner);
      // The original call is queued with the same result future, so the caller's future completes
      // from that run.
      PendingConnection newTask = ServiceConnector.newTask(this.owner, this.call,
          this.result);
      manager.postConnect(newTask);
      return;
    }

    // A zero or negative version fails the caller's future instead of running the call.
    this.result.setException(
        this.owner.createError(ServiceConnector.getApiVersion(this.owner), 1));
  }
}
