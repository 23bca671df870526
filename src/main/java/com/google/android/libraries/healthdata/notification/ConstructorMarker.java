package com.google.android.libraries.healthdata.notification;

/**
 * Marker type used to select a {@link DataChangeNotificationRequest} constructor.
 */
public final class ConstructorMarker {}
