/*
 * Holds a deletion request as an immutable map from each data type to its set of uids. The Builder
 * groups uids by data type as they are added, rejecting null or empty uids, and build requires at
 * least one uid. writeToParcel flattens the map into a Bundle keyed by data type name, with string
 * arrays as values. The Bundle constructor, used by the creator, reverses this by resolving each
 * name through DataTypeHelper. Equality and hashing depend only on the map.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/** Request class for health data deletion. */
public final class DeleteDataRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DeleteDataRequest> CREATOR =
      new DeleteDataRequestCreator();
  public final ImmutableMap<DataType, Set<String>> uidsByDataType;

  /** Restores the request from a bundle of data type names to uid arrays; empty arrays are skipped. */
  public DeleteDataRequest(Bundle bundle) {
    // Types whose array is missing or empty are left out, so every entry in the map has at least
    // one uid. Repeated uids in one array collapse into one entry through ImmutableSet.copyOf.
    ImmutableMap.Builder<DataType, Set<String>> mapBuilder = new ImmutableMap.Builder<>();
    for (String dataTypeName : bundle.keySet()) {
      String[] uids = bundle.getStringArray(dataTypeName);
      if (uids != null && uids.length > 0) {
        mapBuilder.put(DataTypeHelper.dataTypeFromName(dataTypeName), ImmutableSet.copyOf(uids));
      }
    }
    // buildOrThrow fails with IllegalArgumentException if the same data type key was put twice.
    this.uidsByDataType = mapBuilder.buildOrThrow();
  }

  /**
   * Used only by the Builder, which passes in a map it has already built.
   */
  private DeleteDataRequest(ImmutableMap<DataType, Set<String>> uids) {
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
    // Concatenates the sets in map order, so a uid listed under two data types appears twice in
    // the list.
    return this.uidsByDataType.values().stream().flatMap(Set::stream).collect(Collectors.toList());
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
    /**
     * Each data type gets one set builder, so adding the same uid twice for one type, such as
     * addUid(t, "a") twice, yields the single set {"a"}.
     */
    public final Map<DataType, ImmutableSet.Builder<String>> uidsByDataType = new HashMap<>();

    /** Adds an uid of the data that has to be deleted. */
    public Builder addUid(DataType dataType, String uid) {
      Preconditions.checkArgument(!Strings.isNullOrEmpty(uid), "UID cannot be null or empty");

      ImmutableSet.Builder<String> uids;
      // The first uid seen for a type creates and registers its builder, and later uids reuse that
      // builder.
      if (this.uidsByDataType.containsKey(dataType)) {
        uids = this.uidsByDataType.get(dataType);
      } else {
        uids = new ImmutableSet.Builder<>();
        this.uidsByDataType.put(dataType, uids);
      }

      uids.add(uid);
      return this;
    }

    /** Builds and returns {@link DeleteDataRequest}. */
    public DeleteDataRequest build() {
      // The map can only be empty if addUid was never called, because every entry is created
      // together with its first uid.
      Preconditions.checkState(!this.uidsByDataType.isEmpty(), "UIDs cannot be empty");

      ImmutableMap.Builder<DataType, Set<String>> mapBuilder = new ImmutableMap.Builder<>();
      this.uidsByDataType.forEach(
          (dataType, uids) -> mapBuilder.put(dataType, uids.build()));
      return new DeleteDataRequest(mapBuilder.buildOrThrow());
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int startPosition = SafeParcelWriter.beginObjectHeader(out);
    Bundle uidsBundle = new Bundle(uidsByDataType.size());
    for (Map.Entry<DataType, Set<String>> entry : uidsByDataType.entrySet()) {
      // toArray(new String[0]) produces a String[] for putStringArray, with elements in the set's
      // iteration order.
      uidsBundle.putStringArray(
          entry.getKey().getName(), entry.getValue().toArray(new String[0]));
    }
    // The Bundle goes in as field id 1, the only id the creator reads.
    SafeParcelWriter.writeBundle(out, 1, uidsBundle, false);
    SafeParcelWriter.finishObjectHeader(out, startPosition);
  }
}
