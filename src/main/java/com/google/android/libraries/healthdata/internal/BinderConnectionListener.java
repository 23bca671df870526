package com.google.android.libraries.healthdata.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.libraries.healthdata.service.IHealthDataService;

/**
 * Listen the connection state change and update the API version.
 */
public final class BinderConnectionListener implements PendingConnection {

  /**
   * Installed as the connection in its owner's ConnectionInfo; stores the API version it reads as
   * the owner's.
   */
  public final ApiVersionFunction apiVersionFunction;
  public final InstanceHolder retryPolicy;
  public final ServiceConnector owner;

  public BinderConnectionListener(ServiceConnector serviceConnector, ApiVersionFunction apiVersionFunction,
      InstanceHolder instanceHolder, byte[] unused) {
    this.owner = serviceConnector;
    this.apiVersionFunction = apiVersionFunction;
    this.retryPolicy = instanceHolder;
  }

  @Override
  public final ConnectionInfo getInfo() {
    return ServiceConnector.getInfo(this.owner);
  }

  @Override
  public final PendingConnection attachTo(PendingFutures pendingFutures) {
    // No future is registered, so a disconnect has nothing of this listener's to fail.
    return this;
  }

  @Override
  public final void onBinderConnected(IBinder iBinder) {
    IInterface service = IHealthDataService.Stub.asInterface(iBinder);
    // The value is unboxed into an int, so extractApiVersion must return a non-null Integer here.
    ServiceConnector.setApiVersion(this.owner,
        (Integer) this.apiVersionFunction.extractApiVersion(service));
  }

  @Override
  public final void onFailure(Throwable th) {
  }
}
