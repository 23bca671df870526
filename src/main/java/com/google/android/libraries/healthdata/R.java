package com.google.android.libraries.healthdata;

public final class R {
}
