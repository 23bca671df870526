package com.google.android.libraries.healthdata.device;

/** Marker type that selects the internal constructor of {@link RegisterDeviceRequest.Builder}. */
public final class RegisterDeviceRequestTag {
}
