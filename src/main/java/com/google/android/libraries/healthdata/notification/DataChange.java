package com.google.android.libraries.healthdata.notification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

/**
 * Represents a data change.
 */
public final class DataChange extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DataChange> CREATOR = new DataChangeCreator();

  public final List<String> uids;

  @DataChangeType
  public final int dataChangeType;

  public DataChange(List<String> uids,
      @DataChangeType int dataChangeType) {
    // The list is wrapped, not copied, so later changes to the caller's list stay visible here; a
    // null list throws NullPointerException.
    this.uids = Collections.unmodifiableList(uids);
    this.dataChangeType = dataChangeType;
  }

  /** Creates a new builder of {@link DataChange}. */
  public static Builder builder() {
    return new Builder();
  }

  /** Returns the {@link DataChangeType} of the data . */
  @DataChangeType
  public int getDataChangeType() {
    return dataChangeType;
  }

  /**
   * Returns the uids of the data affected.
   *
   * @return an unmodifiable list of the UIDs. Do not modify its contents.
   */
  public List<String> getUids() {
    return uids;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // start is handed back to finishObject to close the object begun here, so every field must be
    // written between the two calls.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeStringList(dest, 1, getUids(), false);
    int type = getDataChangeType();
    // Header of field 2 with a four-byte payload, followed by the value.
    dest.writeInt(262146);
    dest.writeInt(type);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  /** Builder for {@link DataChange}. */
  public static final class Builder {
    public final ImmutableList.Builder<String> uids = new ImmutableList.Builder<>();
    /**
     * Stays 0 when setDataChangeType is never called, the same default the parcel reader uses when
     * field 2 is absent.
     */
    @DataChangeType
    public int dataChangeType;

    /** Adds a UID that points to a data affected by the change. */
    public Builder addUid(String uid) {
      uids.add(uid);
      return this;
    }

    /** Sets the {@link DataChangeType} of the data. */
    public Builder setDataChangeType(@DataChangeType int dataChangeType) {
      this.dataChangeType = dataChangeType;
      return this;
    }

    /** Builds the {@link DataChange}. */
    public DataChange build() {
      return new DataChange(uids.build(), dataChangeType);
    }
  }
}
