/*
 * Starts a permission screen after registering the caller's future under a fresh holder id. The id
 * travels in the permissions_holder_id extra, so the started activity can look up the holder.
 */
package com.google.android.libraries.healthdata.impl.permission;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.SettableFuture;
import com.google.android.libraries.healthdata.permission.Permission;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class PermissionsLauncher {
  public static void launch(Context context, Intent intent, SettableFuture<Set<Permission>> future,
      ScheduledExecutorService executor) {
    intent.putExtra("permissions_holder_id", PermissionHolder.register(future, executor));
    // The new-task flag is needed when the context is not an activity, such as an application
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
