package com.google.android.libraries.healthdata.internal;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Create the singular instance of connection manager.
 */
public final class ConnectionManagerHolder {
  public static final Object lock = new Object();
  public static ConnectionManager instance;

  /**
   * Return the single instance of {@code ConnectionManager} per process.
   */
  public static ConnectionManager getConnectionManager(Context context) {
    // Checking and creating under one lock keeps concurrent first callers from starting two
    // threads and two managers.
    synchronized (lock) {
      if (instance == null) {
        HandlerThread thread = new HandlerThread("ProviderConnectionManager", 9);
        thread.start();
        Looper connectionLooper = thread.getLooper();
        // The application context outlives any activity passed in, and getLooper waits until the
        // thread's looper exists.
        instance = new ConnectionManager(context.getApplicationContext(), connectionLooper);
      }
      return instance;
    }
  }
}
