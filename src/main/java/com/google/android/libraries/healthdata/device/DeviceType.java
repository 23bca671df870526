package com.google.android.libraries.healthdata.device;

/** Marks an int holding the kind of a device. */
public @interface DeviceType {}
