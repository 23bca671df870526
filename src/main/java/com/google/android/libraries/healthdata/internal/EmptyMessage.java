package com.google.android.libraries.healthdata.internal;

/**
 * Payload type that ConnectionManager expects for message codes 4 and 5.
 */
public final class EmptyMessage {
  // Used to pass a message through a handler
}
