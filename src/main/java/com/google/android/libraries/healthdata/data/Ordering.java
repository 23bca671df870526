package com.google.android.libraries.healthdata.data;

/** Marks an int holding the order in which data is read. */
public @interface Ordering {}
