package com.google.android.libraries.healthdata.permission;

/** Extra options for building a {@link Permission}; it has no members. */
public final class PermissionOptions {}
