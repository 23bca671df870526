package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import android.os.IInterface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Execute the service call using the ConnectionManager.
 */
public class ServiceConnector<S extends IInterface> {

  public final ApiVersionFunction apiVersionFunction;
  public final ConnectionManager manager;
  public final ConnectionInfo info;
  public final InstanceHolder retryPolicy;
  /**
   * -1 means not yet fetched; the field is volatile because callbacks write it and callers on
   * other threads read it.
   */
  public volatile int apiVersion = -1;

  public ServiceConnector(ServiceDescriptor descriptor,
      ConnectionManager manager, InstanceHolder retryPolicy, ApiVersionFunction apiVersionFunction,
      byte[] unused) {
    // The listener must exist before info, since ConnectionInfo stores it as its connection.
    BinderConnectionListener connectionListener = new BinderConnectionListener(
        this,
        apiVersionFunction,
        retryPolicy,
        null);
    this.info =
        new ConnectionInfo(descriptor.getPackageName(),
            descriptor.getProviderName(),
            descriptor.getAction(),
            connectionListener);
    this.manager = manager;
    this.retryPolicy = retryPolicy;
    this.apiVersionFunction = apiVersionFunction;
  }

  private final <R> PendingConnection createTask(
      ServiceCall<S, R> call, SettableFuture<R> result) {
    return new ServiceCallTask(this, this.info, call, result);
  }

  /**
   * Execute the service call on the background thread.
   */
  public <R> ListenableFuture<R> execute(ServiceCall<S, R> call) {
    // The future is returned at once and completed once the task runs after binding.
    SettableFuture<R> result = SettableFuture.create();
    this.manager.postConnect(createTask(call, result));
    return result;
  }

  public Exception createError(int apiVersion, int requiredApiVersion) {
    throw null;
  }

  /**
   * Runs the service call when the API version is positive. While it is still unknown,
   * it is fetched from the service first; otherwise a connect is posted and the call fails.
   */
  public final <R> ListenableFuture<R> executeOrConnect(ServiceCall<S, R> call, int requiredApiVersion) {
    // There are three states: -1 fetches the version and then runs the call, a positive version runs
    // the call directly, and anything else posts a bind-only task and fails at once.
    if (this.apiVersion == -1) {
      SettableFuture<R> result = SettableFuture.create();
      // DirectExecutor runs RetryCallback on whichever thread completes the fetch future.
      Futures.addCallback(
          execute(new ApiVersionCall(apiVersionFunction, null)), new RetryCallback(
              this,
              1,
              result,
              call),
          MoreExecutors.directExecutor());
      return result;
    } else if (this.apiVersion > 0) {
      return execute(call);
    } else {
      // A task with no call still triggers a bind for this key.
      this.manager.postConnect(new ConnectionTask(this.info));
      return Futures.immediateFailedFuture(createError(this.apiVersion, 1));
    }
  }

  public static int getApiVersion(ServiceConnector connector) {
    return connector.apiVersion;
  }

  public static int setApiVersion(ServiceConnector connector, int apiVersion) {
    connector.apiVersion = apiVersion;
    return apiVersion;
  }

  public static ConnectionInfo getInfo(ServiceConnector connector) {
    return connector.info;
  }

  public static ConnectionManager getManager(ServiceConnector connector) {
    return connector.manager;
  }

  public static PendingConnection newTask(ServiceConnector connector, ServiceCall call,
      SettableFuture result) {
    return connector.createTask(call, result);
  }
}
