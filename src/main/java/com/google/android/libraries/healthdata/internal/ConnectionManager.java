/*
 * Moves connection work onto one looper: the post methods wrap a task or a connection state in a
 * Message, and handleMessage, running on that looper's thread, routes each by its code. Connect
 * requests are grouped by their ConnectionInfo key into one ServiceConnectionState per key, which
 * is created on first use with a fresh PendingFutures and kept in the map. Unbind requests act
 * directly on the state they carry, either at once or after a delay.
 */
package com.google.android.libraries.healthdata.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionManager implements Handler.Callback {

  public final Context context;
  // Only modified on the handler thread.
  public final Map<String, ServiceConnectionState> connections = new HashMap<>();
  public final Handler handler;

  /**
   * The following messages are dispatched to the handler:
   * 1. Unbind connection (delayed or immediate): ServiceConnectionState.
   * 2. Bind connection (immediate): PendingConnection.
   */
  public ConnectionManager(Context context, Looper looper) {
    this.context = context;
    // Passing this as the callback makes handleMessage run on the looper's thread, which keeps
    // every access to the connections map on that one thread.
    this.handler = new Handler(looper, this);
  }

  public final void postUnbind(ServiceConnectionState connectionState) {
    handler.sendMessage(
        handler.obtainMessage(
            1, connectionState));
  }

  public final void postUnbindDelayed(final ServiceConnectionState connectionState,
      long delayMillis) {
    handler.sendMessageDelayed(
        handler.obtainMessage(
            2, connectionState), delayMillis);
  }

  public final void postConnect(PendingConnection pendingConnection) {
    handler.sendMessage(
        handler.obtainMessage(
            3, pendingConnection));
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (message.what) {
      case 2:
        ((ServiceConnectionState) message.obj).unbindIfIdle();
        break;
      case 3:
        PendingConnection task = (PendingConnection) message.obj;
        ConnectionInfo info = task.getInfo();
        String key = info.getKey();
        // Tasks whose info gives the same key, for example "n#p#a", share one state; only the
        // first one creates and stores it, and later ones are just enqueued.
        ServiceConnectionState state = connections.get(key);
        if (state == null) {
          state = new ServiceConnectionState(
              this.context,
              info,
              new PendingFutures(),
              this,
              null);
          connections.put(key, state);
        }
        state.enqueue(task);
        break;
      case 1:
        ServiceConnectionState serviceConnectionState = (ServiceConnectionState) message.obj;
        serviceConnectionState.disconnect();
        serviceConnectionState.clearPending();
        serviceConnectionState.reset();
        break;
      case 4: {
        EmptyMessage emptyMessage = (EmptyMessage) message.obj;
        throw null;
      }
      case 5: {
        EmptyMessage emptyMessage = (EmptyMessage) message.obj;
        throw null;
      }
      // Unknown codes are logged and reported as unhandled by returning false.
      default:
        Log.e("ConnectionManager", "Received unknown message: " + message.what);
        return false;
    }
    return true;
  }
}
