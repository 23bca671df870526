/*
 * A ServiceCall that holds an ApiVersionFunction and applies it to whatever service object invoke
 * receives. The byte array passed to the constructor is not stored. If extractApiVersion throws,
 * the future is left incomplete.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Completes the future with whatever extractApiVersion returns for the bound service.
 */
public final class ApiVersionCall implements ServiceCall {

  public final ApiVersionFunction apiVersionFunction;

  public ApiVersionCall(ApiVersionFunction apiVersionFunction, byte[] unused) {
    this.apiVersionFunction = apiVersionFunction;
  }

  @Override
  public final void invoke(Object service, SettableFuture settableFuture) {
    settableFuture.set(this.apiVersionFunction.extractApiVersion(service));
  }
}
