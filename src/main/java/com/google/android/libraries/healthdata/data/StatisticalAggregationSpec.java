/*
 * Describes a statistical aggregation request: the StatisticalDataType to aggregate, a DataOrigin,
 * and two flags saying whether series data and sample data are included. Builder starts both flags
 * at true and refuses to turn off the flag that matches the data type's own kind. The string-based
 * constructor rebuilds a spec from parcel contents and is called by
 * StatisticalAggregationSpecCreator. writeToParcel and that creator must agree on field ids 1 to
 * 4, and equals and hashCode cover the same four fields.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Objects;

/**
 * Aggregation specification for {@link StatisticalDataType}s.
 *
 * @see AggregationSpec
 */
public final class StatisticalAggregationSpec extends AbstractSafeParcelable implements
    AggregationSpec<StatisticalDataType> {

  /** Builds {@link StatisticalAggregationSpec} instances. */
  public static final class Builder
      extends AbstractAggregationSpecBuilder<Builder, StatisticalAggregationSpec,
          StatisticalDataType> {
    /**
     * Both flags start true in the constructor below, and StatisticalAggregationSpec(Builder)
     * copies their current values when build is called.
     */
    public boolean seriesDataIncluded;
    public boolean sampleDataIncluded;

    public Builder(StatisticalDataType dataType) {
      super(dataType);
      this.seriesDataIncluded = true;
      this.sampleDataIncluded = true;
    }

    @Override
    public StatisticalAggregationSpec build() {
      return new StatisticalAggregationSpec(this);
    }

    /**
     * @return {@link Builder} this Builder instance.
     */
    public Builder getThis() {
      return this;
    }

    /** Sets sampleDataIncluded to value, default is true */
    public Builder setSampleDataIncluded(boolean sampleDataIncluded) {
      // For a SampleDataType, passing false makes checkState throw IllegalStateException before
      // the assignment, so the flag keeps its value. For any other data type, both true and false
      // are accepted.
      Preconditions.checkState(
          dataType instanceof SampleDataType ? sampleDataIncluded : true,
          "SampleData must be included when aggregating SampleDataType");
      this.sampleDataIncluded = sampleDataIncluded;
      return this;
    }

    /** Sets seriesDataIncluded to value, default is true */
    public Builder setSeriesDataIncluded(boolean seriesDataIncluded) {
      // For a SeriesDataType, passing false fails here with IllegalStateException and the flag
      // stays as it was. For other data types, either value is stored.
      Preconditions.checkState(
          dataType instanceof SeriesDataType ? seriesDataIncluded : true,
          "SeriesData must be included when aggregating SeriesDataType");
      this.seriesDataIncluded = seriesDataIncluded;
      return this;
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // The data type travels by name, and the string constructor resolves it back with
    // DataTypeHelper.dataTypeFromName. A null dataType throws here.
    SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
    SafeParcelWriter.writeParcelable(parcel, 2, getDataOrigin(), flags, false);
    // The flags are written as plain ints, 1 or 0, after hand-built headers, and the creator reads
    // them back with readBoolean under ids 3 and 4.
    int seriesValue = isSeriesDataIncluded() ? 1 : 0;
    // Field 3 header: id 3 with a 4-byte payload.
    parcel.writeInt(262147);
    parcel.writeInt(seriesValue);
    int sampleValue = isSampleDataIncluded() ? 1 : 0;
    // Field 4 header: id 4 with a 4-byte payload.
    parcel.writeInt(262148);
    parcel.writeInt(sampleValue);
    // finishObjectHeader fills in the object size at the header position reserved above, and the
    // reader derives its end position from that size.
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StatisticalAggregationSpec)) {
      return false;
    }
    StatisticalAggregationSpec spec = (StatisticalAggregationSpec) o;
    // Every field that hashCode hashes is compared here, so equal specs also hash alike.
    return seriesDataIncluded == spec.seriesDataIncluded &&
      sampleDataIncluded == spec.sampleDataIncluded &&
      Objects.equals(dataType, spec.dataType) &&
      Objects.equals(dataOrigin, spec.dataOrigin);
  }

  @Override
  public DataOrigin getDataOrigin() {
    return dataOrigin;
  }

  @Override
  public StatisticalDataType getDataType() {
    return dataType;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {
      dataType, dataOrigin, seriesDataIncluded, sampleDataIncluded
    });
  }

  /** Returns boolean indicating if SampleData should be included, default is true */
  public boolean isSampleDataIncluded() {
    return sampleDataIncluded;
  }

  /** Returns boolean indicating if SeriesData should be included, default is true */
  public boolean isSeriesDataIncluded() {
    return seriesDataIncluded;
  }


  public final StatisticalDataType dataType;
  public final DataOrigin dataOrigin;
  public final boolean seriesDataIncluded;
  public final boolean sampleDataIncluded;

  /**
   * @param builder to use for creation.
   */
  public StatisticalAggregationSpec(
      Builder builder) {
    this.dataType = builder.dataType;
    this.dataOrigin = builder.dataOrigin;
    // Copies the builder's state at build time, so later setter calls on the same builder do not
    // change this instance's flags.
    this.seriesDataIncluded = builder.seriesDataIncluded;
    this.sampleDataIncluded = builder.sampleDataIncluded;
  }

  public StatisticalAggregationSpec(String dataTypeJson, DataOrigin dataOrigin,
      boolean seriesDataIncluded, boolean sampleDataIncluded) {
    // The cast throws ClassCastException if the name resolves to a data type that is not a
    // StatisticalDataType.
    this.dataType = (StatisticalDataType) DataTypeHelper.dataTypeFromName(dataTypeJson);
    this.dataOrigin = dataOrigin;
    this.seriesDataIncluded = seriesDataIncluded;
    this.sampleDataIncluded = sampleDataIncluded;
  }

  public static Builder builder(StatisticalDataType dataType) {
    return new Builder(dataType);
  }

  /**
   * Rebuilds instances written by writeToParcel, reading field ids 1 to 4.
   */
  public static final Parcelable.Creator<StatisticalAggregationSpec> CREATOR =
      new StatisticalAggregationSpecCreator();
}
