/*
 * Forwards the outcome of a holder's timed future to the caller's future. It removes the holder
 * from the registry first, on success and on failure, so a finished or timed-out request can no
 * longer be found by its id.
 */
package com.google.android.libraries.healthdata.impl.permission;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Set;

public final class PermissionHolderCallback implements FutureCallback {
  public final String holderId;
  public final SettableFuture future;

  public PermissionHolderCallback(PermissionHolder holder, String holderId, SettableFuture future) {
    this.holderId = holderId;
    this.future = future;
  }

  @Override
  public final void onFailure(Throwable th) {
    PermissionHolder.unregister(this.holderId);
    // A timeout of the holder's future arrives here as the failure.
    this.future.setException(th);
  }

  @Override
  public final void onSuccess(Object obj) {
    Set set = (Set) obj;
    PermissionHolder.unregister(this.holderId);
    this.future.set(set);
  }
}
