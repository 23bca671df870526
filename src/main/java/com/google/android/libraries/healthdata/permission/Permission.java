package com.google.android.libraries.healthdata.permission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.libraries.healthdata.data.DataType;
import com.google.android.libraries.healthdata.data.DataTypeHelper;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Objects;

/** The permission to access a specific data type. */
public final class Permission extends AbstractSafeParcelable {
  /**
   * PermissionCreator reads back fields 1 and 2 written by writeToParcel, and the callbacks use
   * this creator to rebuild each list element.
   */
  public static final Parcelable.Creator<Permission> CREATOR = new PermissionCreator();

  @AccessType public final int accessType;

  public final DataType dataType;

  /** Returns the type of access will be allowed for the specific data type. */
  @AccessType
  public int getAccessType() {
    return accessType;
  }

  /** Returns the specific data type will be allowed to be accessed. */
  public DataType getDataType() {
    return dataType;
  }

  /** Returns a new builder instance to create {@link Permission}s. */
  public static Builder builder() {
    return new Builder();
  }

  /** Creates a {@link Permission} instance based on given {@link DataType} and {@link AccessType}. */
  public static Permission create(DataType dataType, @AccessType int type){
    // Resolves the type by name, the same way createFromParcel does, so both paths yield an equal
    // Permission. A null dataType throws here.
    return new Permission(dataType.getName(), type);
  }

  public Permission(DataType dataType, @AccessType int accessType, PermissionOptions options) {
    this.dataType = dataType;
    this.accessType = accessType;
  }

  public Permission(String dataTypeName, @AccessType int accessType) {
    this.dataType = DataTypeHelper.dataTypeFromName(dataTypeName);
    this.accessType = accessType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Permission)) {
      return false;
    }

    Permission p = (Permission) o;
    // Must compare the same fields that hashCode hashes; Objects.equals allows a null dataType.
    return accessType == p.accessType && Objects.equals(dataType, p.dataType);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {dataType, accessType});
  }

  /** Builder of the {@code Permission} class. */
  public static final class Builder {
    public DataType dataType;
    public @AccessType int accessType;

    /**
     * Sets the {@link DataType} for this {@link Permission}. This is a mandatory field.
     */
    public Builder setDataType(DataType dataType) {
      this.dataType = dataType;
      return this;
    }

    /**
     * Sets the {@link AccessType} for this {@link Permission}.
     */
    public Builder setAccessType(@AccessType int accessType) {
      this.accessType = accessType;
      return this;
    }

    public Permission build() {
      // Only the data type is required; an unset access type stays 0.
      Preconditions.checkArgument(dataType != null, "DataType must be set.");

      return new Permission(dataType, accessType, null);
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, dataType.getName(), false);
    // Field 2 is written by hand: 262146 is (4 << 16) | 2, size 4 in the high half and id 2 in the
    // low half, which PermissionCreator's case 2 reads back.
    int type = getAccessType();
    // Header of field 2 with a 4-byte payload.
    dest.writeInt(262146);
    dest.writeInt(type);
    // Must follow every field write, since it closes the object that beginObjectHeader opened.
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
