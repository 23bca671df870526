/*
 * Writes and reads the binder wire layout by hand. writeParcelable and readParcelable must be used
 * as a pair, because the reader uses the leading int flag to decide whether a body follows.
 */
package com.google.android.libraries.healthdata.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Binder parcel layout of the service calls: a nullable parcelable is an int flag and its body. */
public final class ParcelHelper {

  private ParcelHelper() {}

  public static <T extends Parcelable> T readParcelable(Parcel parcel,
      Parcelable.Creator<T> creator) {
    // A flag of 0 yields null without reading further; any other value passes the rest to the
    // creator.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static void writeCallback(Parcel parcel, IInterface callback) {
    // A null callback is written as a null binder.
    parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
  }
}
