package com.google.android.libraries.healthdata.internal;

import android.os.IBinder;

/**
 * Handles an action that needs to be performed once a service is connected.
 */
public interface PendingConnection {

  ConnectionInfo getInfo();

  void onBinderConnected(IBinder iBinder);

  void onFailure(Throwable t);

  /**
   * Returns the task to queue after registering any future it holds.
   */
  PendingConnection attachTo(PendingFutures pendingFutures);
}
