package com.google.android.libraries.healthdata.internal;

public final class ConnectionInfo {
  public final PendingConnection connection;
  public final String packageName;
  public final String action;
  public final String providerName;

  public ConnectionInfo(String packageName, String providerName, String action,
      PendingConnection connection) {
    if (packageName == null) {
      throw null;
    }

    this.packageName = packageName;
    if (providerName == null) {
      throw null;
    }

    this.providerName = providerName;
    if (action == null) {
      throw null;
    }

    this.action = action;
    // connection is not checked and may be null.
    this.connection = connection;
  }

  public final PendingConnection getConnection() {
    return this.connection;
  }

  public final String getAction() {
    return this.action;
  }

  public final String getProviderName() {
    return this.providerName;
  }

  /**
   * Generate the key to store in the Connection Manager.
   */
  public final String getKey() {
    // Example: providerName "n", packageName "p" and action "a" give the key "n#p#a"; tasks with
    // equal keys share one connection state.
    return String.format("%s#%s#%s", this.providerName, this.packageName, this.action);
  }

  public final String getPackageName() {
    return packageName;
  }
}
