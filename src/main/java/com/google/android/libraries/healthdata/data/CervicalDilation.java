/*
 * Declares the three string values allowed for cervical dilation: closed, medium and open.
 */
package com.google.android.libraries.healthdata.data;

/** Allowed values of the cervical dilation. */
public @interface CervicalDilation {
  String CLOSED = "closed";
  String MEDIUM = "medium";
  String OPEN = "open";
}
