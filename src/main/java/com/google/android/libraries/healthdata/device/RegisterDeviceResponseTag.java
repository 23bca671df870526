package com.google.android.libraries.healthdata.device;

/** Marker type that selects the internal constructor of {@link RegisterDeviceResponse.Builder}. */
public final class RegisterDeviceResponseTag {
}
