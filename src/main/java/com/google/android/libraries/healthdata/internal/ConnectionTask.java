/*
 * A plain PendingConnection that carries only its ConnectionInfo, so posting it makes the manager
 * bind for that key without running any call; subclasses override the callbacks to do work.
 */
package com.google.android.libraries.healthdata.internal;

import android.os.IBinder;

public class ConnectionTask implements PendingConnection {

  public final ConnectionInfo info;

  public ConnectionTask(ConnectionInfo connectionInfo) {
    if (connectionInfo == null) {
      throw null;
    }
    this.info = connectionInfo;
  }

  @Override
  public PendingConnection attachTo(PendingFutures pendingFutures) {
    return this;
  }

  @Override
  public void onBinderConnected(IBinder iBinder) {
  }

  @Override
  public void onFailure(Throwable t) {
  }

  @Override
  public final ConnectionInfo getInfo() {
    return this.info;
  }
}
