/*
 * One operation run against a bound service, given the caller's result future.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;

public interface ServiceCall<S, R> {
  void invoke(S service, SettableFuture<R> result);
}
