/*
 * Binder callback stub that completes a SettableFuture with the granted permissions, collected
 * into a set, or fails it with the exception HealthDataExceptions.fromStatus builds from the
 * ErrorStatus. Only the first completion takes effect.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.permission.Permission;
import com.google.android.libraries.healthdata.service.IGetGrantedPermissionsCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Callback for the granted permissions, completing a {@link SettableFuture} with them as a set. */
public final class GetGrantedPermissionsCallback extends IGetGrantedPermissionsCallback.Stub {
  public final SettableFuture<Set<Permission>> completer;

  public GetGrantedPermissionsCallback(SettableFuture<Set<Permission>> completer) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(List<Permission> grantedPermissions) {
    // Copying into a HashSet drops duplicates by Permission's equals and hashCode, so a list
    // naming the same permission twice yields a one-element set, and list order is not kept.
    completer.set(new HashSet<>(grantedPermissions));
  }

  @Override
  public void onError(ErrorStatus status) {
    completer.setException(HealthDataExceptions.fromStatus(status));
  }
}
