/*
 * Describes a count aggregation over one DataType, optionally limited to a DataOrigin, with flags
 * choosing whether series and sample data are counted. The Builder starts both flags at true and
 * refuses to turn off the flag that matches the type's own kind, then the spec copies the
 * builder's fields. For transport it writes the type name, the origin and the two flags as
 * SafeParcel fields 1 to 4; the name constructor resolves the type again from its name.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * Class holding aggregation specifications for count-mode aggregation.
 *
 * <p>A {@link CountAggregationSpec} contains the specification to perform count aggregation on a
 * given {@link DataType}.
 */
public final class CountAggregationSpec extends AbstractSafeParcelable
    implements AggregationSpec<DataType> {

  /**
   * Create a {@link CountAggregationSpec} for a given {@link DataType}.
   *
   * @return Instance of the {@link Builder} class.
   */
  public static CountAggregationSpec.Builder builder(DataType dataType) {
    return new Builder(dataType);
  }

  public static final Parcelable.Creator<CountAggregationSpec> CREATOR =
      new CountAggregationSpecCreator();

  public final DataType dataType;
  public final DataOrigin dataOrigin;
  public final boolean seriesDataIncluded;
  public final boolean sampleDataIncluded;

  public CountAggregationSpec(Builder builder) {
    this.dataType = builder.dataType;
    this.dataOrigin = builder.dataOrigin;
    this.seriesDataIncluded = builder.seriesDataIncluded;
    this.sampleDataIncluded = builder.sampleDataIncluded;
  }

  public CountAggregationSpec(
      String dataTypeName,
      DataOrigin dataOrigin,
      boolean seriesDataIncluded,
      boolean sampleDataIncluded) {
    // Goes through DataTypeHelper so a spec rebuilt from a name holds the resolved DataType rather
    // than the string.
    this.dataType = DataTypeHelper.dataTypeFromName(dataTypeName);
    this.dataOrigin = dataOrigin;
    this.seriesDataIncluded = seriesDataIncluded;
    this.sampleDataIncluded = sampleDataIncluded;
  }

  public boolean isSeriesDataIncluded() {
    return seriesDataIncluded;
  }

  public boolean isSampleDataIncluded() {
    return sampleDataIncluded;
  }

  @Override
  public DataType getDataType() {
    return dataType;
  }

  @Override
  public DataOrigin getDataOrigin() {
    return dataOrigin;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof CountAggregationSpec)) {
      return false;
    }

    CountAggregationSpec countAggregationSpec = (CountAggregationSpec) object;
    // Unlike AggregatedValue, every field takes part in equality, including the origin and both
    // flags; Objects.equals handles a null origin.
    return Objects.equals(dataType, countAggregationSpec.dataType)
        && Objects.equals(dataOrigin, countAggregationSpec.dataOrigin)
        && seriesDataIncluded == countAggregationSpec.seriesDataIncluded
        && sampleDataIncluded == countAggregationSpec.sampleDataIncluded;
  }

  @Override
  public int hashCode() {
    return Objects.hash(dataType, dataOrigin, seriesDataIncluded, sampleDataIncluded);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Field ids 1 to 4 define the parcel layout that the reading side must match.
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    SafeParcelWriter.writeParcelable(parcel, 2, getDataOrigin(), flags, false);
    // Boolean fields 3 and 4, each written as a header (field id, 4-byte size) and an int value.
    int seriesDataIncludedValue = isSeriesDataIncluded() ? 1 : 0;
    // 262147 is 4 shifted left 16 bits (262144) plus field id 3; the next header, 262148, is the
    // same size with id 4.
    parcel.writeInt(262147);
    parcel.writeInt(seriesDataIncludedValue);
    int sampleDataIncludedValue = isSampleDataIncluded() ? 1 : 0;
    parcel.writeInt(262148);
    parcel.writeInt(sampleDataIncludedValue);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  /** Builder to create the {@link CountAggregationSpec} object. */
  public static final class Builder
      extends AbstractAggregationSpecBuilder<Builder, CountAggregationSpec, DataType> {

    /**
     * Both flags default to true, so a builder whose setters are never called counts series and
     * sample data.
     */
    public boolean seriesDataIncluded = true;
    public boolean sampleDataIncluded = true;

    public Builder(DataType dataType) {
      super(dataType);
    }

    public Builder setSeriesDataIncluded(boolean seriesDataIncluded) {
      // For a SeriesDataType, passing false throws IllegalStateException while true always passes;
      // for any other type either value is accepted.
      Preconditions.checkState(
          !(dataType instanceof SeriesDataType) || seriesDataIncluded,
          "SeriesData must be included when aggregating SeriesDataType");
      this.seriesDataIncluded = seriesDataIncluded;
      return this;
    }

    public Builder setSampleDataIncluded(boolean sampleDataIncluded) {
      Preconditions.checkState(
          !(dataType instanceof SampleDataType) || sampleDataIncluded,
          "SampleData must be included when aggregating SampleDataType");
      this.sampleDataIncluded = sampleDataIncluded;
      return this;
    }

    public Builder getThis() {
      return this;
    }

    @Override
    public CountAggregationSpec build() {
      // Adds no checks of its own; the defaults of true already satisfy the setters' rules, so an
      // untouched builder is always valid for its flags.
      return new CountAggregationSpec(this);
    }
  }
}
