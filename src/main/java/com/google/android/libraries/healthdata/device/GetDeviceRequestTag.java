package com.google.android.libraries.healthdata.device;

/** Marker type that selects the internal constructor of {@link GetDeviceRequest.Builder}. */
public final class GetDeviceRequestTag {
}
