/*
 * Holds one shared, eagerly created instance of its own class.
 */
package com.google.android.libraries.healthdata.internal;

public final class InstanceHolder {
  public static final InstanceHolder INSTANCE = new InstanceHolder();
}
