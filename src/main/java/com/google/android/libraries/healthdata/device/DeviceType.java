package com.google.android.libraries.healthdata.device;

/** Marks a String holding the kind of a device. */
public @interface DeviceType {}
