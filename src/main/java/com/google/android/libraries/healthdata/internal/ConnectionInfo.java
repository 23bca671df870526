package com.google.android.libraries.healthdata.internal;

public final class ConnectionInfo {
  public final PendingConnection connection;
  public final String action;
  public final String componentName;
  public final String packageName;

  public ConnectionInfo(String action, String packageName, String componentName,
      PendingConnection connection) {
    if (action == null) {
      throw null;
    }

    this.action = action;
    if (packageName == null) {
      throw null;
    }

    this.packageName = packageName;
    if (componentName == null) {
      throw null;
    }

    this.componentName = componentName;
    // connection is not checked and may be null.
    this.connection = connection;
  }

  public final PendingConnection getConnection() {
    return this.connection;
  }

  public final String getComponentName() {
    return this.componentName;
  }

  public final String getPackageName() {
    return this.packageName;
  }

  /**
   * Generate the key to store in the Connection Manager.
   */
  public final String getKey() {
    // Example: packageName "p", action "a" and componentName "c" give the key "p#a#c"; tasks with
    // equal keys share one connection state.
    return String.format("%s#%s#%s", this.packageName, this.action, this.componentName);
  }

  public final String getAction() {
    return action;
  }
}
