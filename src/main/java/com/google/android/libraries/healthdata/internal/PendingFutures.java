package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.HashSet;
import java.util.Set;

/**
 * Catches a Future so it can be failed with a "Disconnected" error
 * if the service disconnects before the Future completes.
 */
public final class PendingFutures {

  public final Set<SettableFuture<?>> pending = new HashSet<>();

  public final void failAll(Throwable th) {
    for (SettableFuture<?> future : new HashSet<>(this.pending)) {
      future.setException(th);
    }
    this.pending.clear();
  }

  /**
   * Adds a SettableFuture to pending list. The SettableFuture is removed from the pending list
   * when it is completed.
   */
  public final void addPending(SettableFuture<?> settableFuture) {
    this.pending.add(settableFuture);
    // The listener removes the future once it completes, so completed futures do not stay in the
    // set.
    settableFuture.addListener(
        () -> this.pending.remove(settableFuture),
        MoreExecutors.directExecutor());
  }
}
