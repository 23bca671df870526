package com.google.android.libraries.healthdata.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import c.b.a.a.c.l.r.a_2;

import com.google.android.libraries.healthdata.internal.zzbw;
import com.google.android.libraries.healthdata.internal.zzbx;
import com.google.android.libraries.healthdata.internal.zzcn;
import com.google.android.libraries.healthdata.internal.zzco;
import com.google.android.libraries.healthdata.internal.zzcq;
import com.google.android.libraries.healthdata.internal.zzcr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/** Request class for health data deletion. */
public final class DeleteDataRequest extends a_2 {
  public static final Parcelable.Creator<DeleteDataRequest> CREATOR =
      new DeleteDataRequestCreator();
  public final zzco<DataType, Set<String>> uidsByDataType;

  /** Restores the request from a bundle of data type names to uid arrays; empty arrays are skipped. */
  public DeleteDataRequest(Bundle bundle) {
    zzcn<DataType, Set<String>> mapBuilder = new zzcn<>();
    for (String dataTypeName : bundle.keySet()) {
      String[] uids = bundle.getStringArray(dataTypeName);
      if (uids != null && uids.length > 0) {
        mapBuilder.zzd(DataTypeHelper.dataTypeFromName(dataTypeName), zzcr.zzn(uids));
      }
    }
    this.uidsByDataType = mapBuilder.zzf();
  }

  private DeleteDataRequest(zzco<DataType, Set<String>> uids) {
    this.uidsByDataType = uids;
  }

  /** Returns a new {@link Builder} for constructing a new {@link DeleteDataRequest}. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof DeleteDataRequest)) {
      return false;
    }
    return Objects.equals(
        this.uidsByDataType, ((DeleteDataRequest) object).uidsByDataType);
  }

  /** Returns list of uids to be deleted. */
  public List<String> getUids() {
    // Uids are flattened in map iteration order, and a uid listed under two data types appears
    // twice.
    return this.uidsByDataType.zzc_3().stream().flatMap(Set::stream).collect(Collectors.toList());
  }

  /** Returns mapping between data types and uids. */
  public Map<DataType, Set<String>> getUidsMap() {
    return this.uidsByDataType;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.uidsByDataType);
  }

  /** Builder for {@link DeleteDataRequest}. */
  public static final class Builder {
    public final Map<DataType, zzcq<String>> uidsByDataType = new HashMap<>();

    /** Adds an uid of the data that has to be deleted. */
    public Builder addUid(DataType dataType, String uid) {
      // The uid is checked before the map is touched, so a rejected uid leaves the builder
      // unchanged.
      zzbw.zze(!zzbx.zzc(uid), "UID cannot be null or empty");

      zzcq<String> uids;
      // Each data type gets one collection, created on its first uid.
      if (this.uidsByDataType.containsKey(dataType)) {
        uids = this.uidsByDataType.get(dataType);
      } else {
        uids = new zzcq<>();
        this.uidsByDataType.put(dataType, uids);
      }

      uids.zze(uid);
      return this;
    }

    /** Builds and returns {@link DeleteDataRequest}. */
    public DeleteDataRequest build() {
      // Entries are only created by addUid, so a non-empty map means every data type has at least
      // one uid.
      zzbw.zzk(!this.uidsByDataType.isEmpty(), "UIDs cannot be empty");

      zzcn<DataType, Set<String>> mapBuilder = new zzcn<>();
      this.uidsByDataType.forEach(
          (dataType, uids) -> mapBuilder.zzd(dataType, uids.zzg()));
      return new DeleteDataRequest(mapBuilder.zzf());
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int startPosition = a.a.a.a.e.a_2.a(out);
    // Keys are data type names, matching what the Bundle constructor expects. Types sharing a name
    // would overwrite each other.
    Bundle uidsBundle = new Bundle(uidsByDataType.size());
    for (Map.Entry<DataType, Set<String>> entry : uidsByDataType.entrySet()) {
      uidsBundle.putStringArray(
          entry.getKey().getName(), entry.getValue().toArray(new String[0]));
    }
    a.a.a.a.e.a_2.a(out, 1, uidsBundle, false);
    a.a.a.a.e.a_2.o(out, startPosition);
  }
}
