/*
 * Binds lazily on the first task and runs tasks against the binder once it is connected. An
 * incoming task runs at once if a binder is present. Otherwise it waits in the queue while a bind
 * is in flight, or fails together with every queued task if the bind is refused. Each run asks the
 * manager for a delayed idle check, and unbindIfIdle keeps asking again until both the queue and
 * the pending futures are empty.
 */
package com.google.android.libraries.healthdata.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The binding to one provider service, kept by ConnectionManager under its connection key. Tasks
 * wait in a queue until the binder arrives; the binding is released once no task or future is
 * left. Apart from the two ServiceConnection callbacks, every method runs on the manager's
 * handler thread.
 */
public final class ServiceConnectionState implements ServiceConnection {
  /** How long a binding is kept after its last task before it is released if idle. */
  public static final long UNBIND_DELAY_MILLIS = 5000;

  public final Context context;
  public final ConnectionInfo info;
  public final PendingFutures pendingFutures;
  public final ConnectionManager manager;
  public final Queue<PendingConnection> queue = new ArrayDeque<>();
  public IBinder binder;
  /**
   * True from bindService until the posted connected call. It prevents a second bind and lets
   * connected ignore a callback that arrives after reset.
   */
  public boolean binding;

  public ServiceConnectionState(Context context, ConnectionInfo info,
      PendingFutures pendingFutures, ConnectionManager manager, Object unused) {
    this.context = context;
    this.info = info;
    this.pendingFutures = pendingFutures;
    this.manager = manager;
  }

  public void enqueue(PendingConnection task) {
    PendingConnection attached = task.attachTo(pendingFutures);
    if (binder != null) {
      run(attached);
      return;
    }
    queue.add(attached);
    if (binding) {
      return;
    }
    Intent intent = new Intent(info.getAction()).setPackage(info.getPackageName());
    // Set before bindService so that the posted connected call finds it true.
    binding = true;
    boolean bound;
    try {
      bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    } catch (SecurityException e) {
      // A refused bind is handled the same way whether bindService returns false or throws
      // SecurityException.
      bound = false;
    }
    if (!bound) {
      Log.e("HDA", "Unable to bind " + intent);
      // Clearing the flag lets the next enqueue try to bind again.
      binding = false;
      Throwable failure = new IllegalStateException("Unable to bind " + intent);
      while (!queue.isEmpty()) {
        queue.poll().onFailure(failure);
      }
    }
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // Posted so that binder state is touched only on the handler thread.
    manager.handler.post(() -> connected(service));
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    manager.handler.post(() -> {
      pendingFutures.failAll(new IllegalStateException("Disconnected"));
      disconnect();
      reset();
    });
  }

  private void connected(IBinder service) {
    // A connection that arrives after reset or after a refused bind is ignored.
    if (!binding) {
      return;
    }
    binder = service;
    binding = false;
    // The connection's own task, if there is one, runs before the queued tasks.
    PendingConnection listener = info.getConnection();
    if (listener != null) {
      run(listener);
    }
    // Draining stops if the binder is cleared in the meantime.
    while (binder != null && !queue.isEmpty()) {
      run(queue.poll());
    }
  }

  /** Runs a task on the binder; a call that throws fails the task instead of the thread. */
  private void run(PendingConnection task) {
    try {
      task.onBinderConnected(binder);
    } catch (RuntimeException e) {
      Log.e("HDA", "Service call failed", e);
      task.onFailure(e);
    }
    // Every run asks the manager for an idle check after UNBIND_DELAY_MILLIS.
    manager.postUnbindDelayed(this, UNBIND_DELAY_MILLIS);
  }

  /** Releases the binding when no task waits and no future is pending; else checks again later. */
  public void unbindIfIdle() {
    // There is nothing to release while unbound or while a bind is still in flight.
    if (binder == null) {
      return;
    }
    if (queue.isEmpty() && pendingFutures.pending.isEmpty()) {
      disconnect();
      reset();
    } else {
      manager.postUnbindDelayed(this, UNBIND_DELAY_MILLIS);
    }
  }

  public void disconnect() {
    // Unbinds only when a bind was made; the state fields are left for reset to clear.
    if (binder != null || binding) {
      try {
        context.unbindService(this);
      } catch (IllegalArgumentException e) {
        Log.w("HDA", "Service was not bound", e);
      }
    }
  }

  public void clearPending() {
    Throwable failure = new IllegalStateException("Disconnected");
    pendingFutures.failAll(failure);
    while (!queue.isEmpty()) {
      queue.poll().onFailure(failure);
    }
  }

  /**
   * Queued tasks are dropped without being failed; clearPending is the method that fails them.
   */
  public void reset() {
    binder = null;
    binding = false;
    queue.clear();
  }
}
