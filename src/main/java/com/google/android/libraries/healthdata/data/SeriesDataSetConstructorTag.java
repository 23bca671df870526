/*
 * An empty final class; its instances carry no state or behavior.
 */
package com.google.android.libraries.healthdata.data;

public final class SeriesDataSetConstructorTag {}
