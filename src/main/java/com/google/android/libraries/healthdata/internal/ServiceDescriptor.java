package com.google.android.libraries.healthdata.internal;

public final class ServiceDescriptor {

  public final String action;
  public final String className;
  public final String packageName;

  /**
   * The argument order is package, action, class, unlike ConnectionInfo, which takes the action
   * first.
   */
  public ServiceDescriptor(String packageName, String action, String className) {
    this.action = action;
    this.className = className;
    this.packageName = packageName;
  }

  public final String getPackageName(){
    return this.packageName;
  }

  public final String getClassName(){
    return this.className;
  }

  public final String getAction() { return this.action; }
}
