package com.google.android.libraries.healthdata.internal;

public final class ServiceDescriptor {

  public final String packageName;
  public final String action;
  public final String providerName;

  /**
   * The argument order is provider name, package, action, unlike ConnectionInfo, which takes the
   * package first.
   */
  public ServiceDescriptor(String providerName, String packageName, String action) {
    this.packageName = packageName;
    this.action = action;
    this.providerName = providerName;
  }

  public final String getProviderName(){
    return this.providerName;
  }

  public final String getAction(){
    return this.action;
  }

  public final String getPackageName() { return this.packageName; }
}
