package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Completes the future with whatever extractApiVersion returns for the bound service.
 */
public final class CodecCall implements ServiceCall {

  public final ApiVersionFunction codec;

  public CodecCall(ApiVersionFunction codec, byte[] unused) {
    this.codec = codec;
  }

  @Override
  public final void invoke(Object service, SettableFuture settableFuture) {
    settableFuture.set(this.codec.extractApiVersion(service));
  }
}
