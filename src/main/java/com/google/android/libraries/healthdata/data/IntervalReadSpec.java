/*
 * Describes a paged read of one interval data type as an immutable value that can be sent in a
 * Parcel. It is made either through builder(dataType), whose Builder hands its fields to the
 * private constructor, or by IntervalReadSpecCreator through the public constructor, which
 * resolves the type from its name. writeToParcel writes the six fields under ids 1 to 6, and the
 * creator reads those same ids back, so the two must change together. equals and hashCode both
 * cover all six fields.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Objects;

/** Represents a request to read a specific type of {@link IntervalData data}. */
public final class IntervalReadSpec extends AbstractSafeParcelable implements ReadSpec<IntervalDataType> {

  /**
   * Android looks up this field to rebuild instances; the creator decodes the field ids written by
   * writeToParcel.
   */
  public static final Parcelable.Creator<IntervalReadSpec> CREATOR =
      new IntervalReadSpecCreator();

  public final IntervalDataType dataType;
  public final int limit;
  public final int pageSize;
  public final String pageToken;
  public final DataOrigin dataOrigin;
  public final @Ordering int ordering;

  /**
   * Used when unparcelling: the type travels as its name, and IntervalDataTypes.fromName throws
   * IllegalArgumentException for a name it does not know.
   */
  public IntervalReadSpec(
      String dataTypeName,
      int limit,
      int pageSize,
      String pageToken,
      DataOrigin dataOrigin,
      @Ordering int ordering) {
    this.dataType = IntervalDataTypes.fromName(dataTypeName);
    this.limit = limit;
    this.pageSize = pageSize;
    this.pageToken = pageToken;
    this.dataOrigin = dataOrigin;
    this.ordering = ordering;
  }

  /**
   * Path taken by Builder.getBuiltInstance; it copies the type object directly, so no name lookup
   * happens here.
   */
  private IntervalReadSpec(Builder builder) {
    this.dataType = builder.dataType;
    this.limit = builder.limit;
    this.pageSize = builder.pageSize;
    this.pageToken = builder.pageToken;
    this.dataOrigin = builder.dataOrigin;
    this.ordering = builder.ordering;
  }

  /** Returns a {@link Builder} for an {@link IntervalReadSpec}. */
  public static Builder builder(IntervalDataType dataType) {
    return new Builder(dataType);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof IntervalReadSpec)) {
      return false;
    }

    IntervalReadSpec that = (IntervalReadSpec) o;
    // Compares the same six fields that hashCode hashes, so equal specs always get equal hash
    // codes.
    return this.limit == that.limit
        && this.pageSize == that.pageSize
        && this.ordering == that.ordering
        && Objects.equals(this.dataType, that.dataType)
        && Objects.equals(this.pageToken, that.pageToken)
        && Objects.equals(this.dataOrigin, that.dataOrigin);
  }

  @Override
  public DataOrigin getDataOrigin() {
    return this.dataOrigin;
  }

  @Override
  public IntervalDataType getDataType() {
    return this.dataType;
  }

  @Override
  public int getLimit() {
    return this.limit;
  }

  @Override
  public @Ordering int getOrdering() {
    return this.ordering;
  }

  @Override
  public int getPageSize() {
    return this.pageSize;
  }

  @Override
  public String getPageToken() {
    return this.pageToken;
  }

  @Override
  public int hashCode() {
    // The int fields are boxed into the array, and Arrays.hashCode combines all elements in this
    // fixed order.
    return Arrays.hashCode(
        new Object[] {this.dataType,
            this.limit,
            this.pageSize,
            this.pageToken,
            this.dataOrigin,
            this.ordering});
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // start marks where the object header was written, and finishObjectHeader uses it to record
    // the object's length.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Field 1 is the type's name, not the type object; the creator turns it back into the shared
    // instance with fromName.
    SafeParcelWriter.writeString(parcel, 1, this.dataType.getName(),

        false);
    int limit = getLimit();
    // header of a 4-byte field with id 2
    parcel.writeInt(262146);
    parcel.writeInt(limit);
    int pageSize = getPageSize();
    // header of a 4-byte field with id 3
    parcel.writeInt(262147);
    parcel.writeInt(pageSize);
    // With the false flag, a null token is handled by SafeParcelWriter's rules; on the reading
    // side pageToken stays null unless field 4 is present.
    SafeParcelWriter.writeString(parcel, 4, getPageToken(), false);
    SafeParcelWriter.writeParcelable(parcel, 5, getDataOrigin(), flags, false);
    int ordering = getOrdering();
    // header of a 4-byte field with id 6
    parcel.writeInt(262150);
    parcel.writeInt(ordering);
    // Must come after every field, because it fills in the total length that the reader uses to
    // find the end of the object.
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  /** Builder for {@link IntervalReadSpec}. */
  public static final class Builder
      extends AbstractReadSpecBuilder<Builder, IntervalDataType, IntervalReadSpec> {

    /**
     * Package-private, so outside code must go through IntervalReadSpec.builder.
     */
    Builder(IntervalDataType dataType) {
      super(dataType);
    }

    public Builder getThis() {
      return this;
    }

    @Override
    public IntervalReadSpec getBuiltInstance() {
      // Builds the spec from this builder's current field values through the private constructor.
      return new IntervalReadSpec(this);
    }
  }
}
