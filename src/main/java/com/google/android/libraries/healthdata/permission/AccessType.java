package com.google.android.libraries.healthdata.permission;

/** Marks an int holding the access type of a permission. */
public @interface AccessType {}
