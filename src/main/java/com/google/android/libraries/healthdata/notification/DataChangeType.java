package com.google.android.libraries.healthdata.notification;

/** Marks an int holding the kind of a data change. */
public @interface DataChangeType {}
