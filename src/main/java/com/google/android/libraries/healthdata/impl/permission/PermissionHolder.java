/*
 * Keeps a process-wide registry, keyed by a string id, so that a permission request started in one
 * place can be completed later by an activity. register builds a holder, stores it in the
 * synchronized map and returns its id. The activity later finds the holder by that id and
 * completes the holder's own future. The constructor chains that future, with a ten-minute
 * timeout, to the caller's future through PermissionHolderCallback, which removes the map entry on
 * either outcome.
 */
package com.google.android.libraries.healthdata.impl.permission;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.permission.Permission;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PermissionHolder {
  public static final Map<String, PermissionHolder> holders = Collections.synchronizedMap(new HashMap<String, PermissionHolder>());
  /**
   * Seeded with the current time in milliseconds and incremented atomically, so ids handed out in
   * one process differ. For example, a seed of 1000 gives permission_holder:1000 and then
   * permission_holder:1001.
   */
  public static final AtomicLong counter = new AtomicLong(System.currentTimeMillis());
  /**
   * Completed by the activity, and separate from the caller's future passed to the constructor.
   */
  public final SettableFuture<Set<Permission>> future = SettableFuture.create();

  public static PermissionHolder findById(String holderId) {
    return holders.get(holderId);
  }

  public static String register(SettableFuture<Set<Permission>> future, ScheduledExecutorService executor) {
    String holderId = "permission_holder:" + counter.getAndIncrement();
    PermissionHolder holder = new PermissionHolder(holderId, future, executor);
    holders.put(holderId, holder);
    return holderId;
  }

  public static void unregister(String holderId) {
    holders.remove(holderId);
  }

  public PermissionHolder(String holderId, SettableFuture<Set<Permission>> future, ScheduledExecutorService executor) {
    // The holder's own future times out after 10 minutes; either outcome is forwarded to the caller's future.
    Futures.addCallback(Futures.withTimeout(this.future, 10L, TimeUnit.MINUTES, executor),
        new PermissionHolderCallback(this, holderId, future), MoreExecutors.directExecutor());
  }

  public final SettableFuture<Set<Permission>> getFuture() {
    return this.future;
  }
}
