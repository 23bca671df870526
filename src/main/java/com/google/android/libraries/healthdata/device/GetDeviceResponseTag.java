package com.google.android.libraries.healthdata.device;

/** Marker type that selects the internal constructor of {@link GetDeviceResponse.Builder}. */
public final class GetDeviceResponseTag {
}
