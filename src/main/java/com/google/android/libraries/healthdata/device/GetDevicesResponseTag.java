package com.google.android.libraries.healthdata.device;

/** Marker type that selects the internal constructor of {@link GetDevicesResponse.Builder}. */
public final class GetDevicesResponseTag {
}
