package com.google.android.libraries.healthdata.data;

/** Marks an int holding the status code of an error. */
public @interface ErrorCode {}
