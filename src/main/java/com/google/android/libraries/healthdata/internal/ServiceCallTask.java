/*
 * Ties a ServiceCall to its caller's future: once the connection is up, the raw binder is wrapped
 * as IHealthDataService and the call runs on it, while a failure fails the future.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import android.os.IBinder;

import com.google.android.libraries.healthdata.service.IHealthDataService;

public final class ServiceCallTask extends ConnectionTask {
  public final SettableFuture result;
  public final ServiceConnector owner;
  public final ServiceCall call;

  public ServiceCallTask(ServiceConnector serviceConnector, ConnectionInfo connectionInfo,
      ServiceCall serviceCall, SettableFuture settableFuture) {
    super(connectionInfo);
    this.owner = serviceConnector;
    this.call = serviceCall;
    this.result = settableFuture;
  }

  @Override
  public final PendingConnection attachTo(PendingFutures pendingFutures) {
    // Registering the future lets the connection state fail it later through failAll; the future
    // drops out of that set once it completes.
    pendingFutures.addPending(this.result);
    return this;
  }

  @Override
  public final void onBinderConnected(IBinder iBinder) {
    IHealthDataService service = IHealthDataService.Stub.asInterface(iBinder);
    this.call.invoke(service, this.result);
  }

  @Override
  public final void onFailure(Throwable th) {
    this.result.setException(th);
  }
}
