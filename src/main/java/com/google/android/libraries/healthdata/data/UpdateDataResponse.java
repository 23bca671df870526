/*
 * Immutable holder for a list of UID strings. The list is copied into an ImmutableList on
 * construction and written to a Parcel as a string list under field id 1, which
 * UpdateDataResponseCreator reads back. Equality and the hash come from the list itself, so order
 * and duplicates count.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Result of an {@link UpdateDataRequest}: the UIDs of the data that was replaced. */
public final class UpdateDataResponse extends AbstractSafeParcelable {
  public static final Parcelable.Creator<UpdateDataResponse> CREATOR =
      new UpdateDataResponseCreator();

  public final List<String> uids;

  public UpdateDataResponse(List<String> uids) {
    // copyOf throws NullPointerException for a null list or a null UID.
    this.uids = ImmutableList.copyOf(uids);
  }

  public List<String> getUids() {
    return uids;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UpdateDataResponse && uids.equals(((UpdateDataResponse) o).uids);
  }

  @Override
  public int hashCode() {
    return uids.hashCode();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeStringList(parcel, 1, uids, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
