package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/** Request class for health data deletion by data types. */
public final class DeleteDataRangeRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DeleteDataRangeRequest> CREATOR =
      new DeleteDataRangeRequestCreator();
  public final TimeSpec timeSpec;
  public final List<String> dataTypeNames;
  public final boolean deleteAllDataTypes;

  public DeleteDataRangeRequest(TimeSpec timeSpec, List<String> dataTypeNames, boolean deleteAllDataTypes) {
    this.timeSpec = timeSpec;
    // Collections.unmodifiableList throws NullPointerException on null, so the list must be
    // non-null, including when read from a parcel.
    this.dataTypeNames = Collections.unmodifiableList(dataTypeNames);
    this.deleteAllDataTypes = deleteAllDataTypes;
  }

  /** Returns a new {@link Builder} for constructing a new {@link DeleteDataRangeRequest}. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof DeleteDataRangeRequest)) {
      return false;
    }
    DeleteDataRangeRequest that = (DeleteDataRangeRequest) object;
    // List equality depends on order, so the same types added in a different order are not equal.
    return Objects.equals(this.timeSpec, that.timeSpec)
            && this.deleteAllDataTypes == that.deleteAllDataTypes
            && Objects.equals(this.dataTypeNames, that.dataTypeNames);
  }

  /** Returns list of {@link DataType}s set to this request. */
  public List<DataType> getDataTypes() {
    // Names are resolved again on every call.
    return dataTypeNames.stream()
        .map(DataTypeHelper::dataTypeFromName)
        .collect(Collectors.toList());
  }

  /** Returns whether all data types should be deleted. */
  public boolean getDeleteAllDataTypes() {
    return deleteAllDataTypes;
  }

  /** Returns {@link TimeSpec} set to this request. */
  public TimeSpec getTimeSpec() {
    return timeSpec;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, keeping the two consistent.
    return Arrays.hashCode(new Object[] {timeSpec, dataTypeNames, deleteAllDataTypes});
  }

  /** Builder for {@link DeleteDataRangeRequest}. */
  public static final class Builder {
    public final ImmutableList.Builder<String> dataTypeNames = new ImmutableList.Builder<>();
    public boolean deleteAllDataTypes = false;
    public TimeSpec timeSpec;

    /** Marks all data types for deletion. */
    public Builder addAllDataTypes() {
      // The flag and any added type names are both kept; build accepts either one or both.
      this.deleteAllDataTypes = true;
      return this;
    }

    /** Adds a {@link DataType} to be deleted. */
    public Builder addDataType(DataType dataType) {
      this.dataTypeNames.add(dataType.getName());
      return this;
    }

    /** Builds and returns {@link DeleteDataRangeRequest}. */
    public DeleteDataRangeRequest build() {
      // A request needs a time spec, plus either the all-types flag or at least one named type.
      Preconditions.checkState(timeSpec != null, "TimeSpec must be set");
      Preconditions.checkState(
          deleteAllDataTypes || !dataTypeNames.build().isEmpty(),
          "DataType for deletion must be specified");
      return new DeleteDataRangeRequest(this.timeSpec, this.dataTypeNames.build(), this.deleteAllDataTypes);
    }

    /** Sets {@link TimeSpec}. */
    public Builder setTimeSpec(TimeSpec timeSpec) {
      this.timeSpec = timeSpec;
      return this;
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int startPosition = SafeParcelWriter.beginObjectHeader(out);
    // Field ids 1, 2 and 3 must match the cases in DeleteDataRangeRequestCreator.
    SafeParcelWriter.writeParcelable(out, 1, getTimeSpec(), flags, false);
    SafeParcelWriter.writeStringList(out, 2, dataTypeNames, false);
    // Field 3 header (size 4 in the upper half, id 3 in the lower half), then the boolean as int.
    int deleteAll = getDeleteAllDataTypes() ? 1 : 0;
    // 262147 is 0x00040003.
    out.writeInt(262147);
    out.writeInt(deleteAll);
    SafeParcelWriter.finishObjectHeader(out, startPosition);
  }
}
