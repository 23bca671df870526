package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import a.a.a.a.e.a_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.libraries.healthdata.internal.zzbw;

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
      extends zza<Builder, StatisticalAggregationSpec,
          StatisticalDataType> {
    public boolean seriesDataIncluded;
    public boolean sampleDataIncluded;

    public Builder(StatisticalDataType dataType) {
      super(dataType);
      // Both flags start true, so a builder that never calls the setters already passes the checks
      // those setters make.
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
      // For a SampleDataType only true passes this check; for any other type the condition is true
      // whatever the argument.
      zzbw.zzk(
          dataType instanceof SampleDataType ? sampleDataIncluded : true,
          "SampleData must be included when aggregating SampleDataType");
      this.sampleDataIncluded = sampleDataIncluded;
      return this;
    }

    /** Sets seriesDataIncluded to value, default is true */
    public Builder setSeriesDataIncluded(boolean seriesDataIncluded) {
      // Same rule as setSampleDataIncluded, applied to SeriesDataType.
      zzbw.zzk(
          dataType instanceof SeriesDataType ? seriesDataIncluded : true,
          "SeriesData must be included when aggregating SeriesDataType");
      this.seriesDataIncluded = seriesDataIncluded;
      return this;
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = a_2.a(parcel);
    // dataType is dereferenced with no null check. Ids 1-4 written here must match the cases in
    // StatisticalAggregationSpecCreator.
    a_2.a(parcel, 1, dataType.getName(), false);
    a_2.a(parcel, 2, getDataOrigin(), flags, false);
    // Each boolean is written by hand as a header int, then 1 or 0. The header is 4 << 16 | 3 =
    // 262147, and the reader's (char) cast keeps the low 16 bits, which gives id 3.
    int seriesValue = isSeriesDataIncluded() ? 1 : 0;
    // Field 3 header: id 3 with a 4-byte payload.
    parcel.writeInt(262147);
    parcel.writeInt(seriesValue);
    int sampleValue = isSampleDataIncluded() ? 1 : 0;
    // Field 4 header: id 4 with a 4-byte payload.
    parcel.writeInt(262148);
    parcel.writeInt(sampleValue);
    a_2.o(parcel, header);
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
    // These are the same four fields that hashCode uses, so change both methods together.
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
    this.seriesDataIncluded = builder.seriesDataIncluded;
    this.sampleDataIncluded = builder.sampleDataIncluded;
  }

  public StatisticalAggregationSpec(String dataTypeJson, DataOrigin dataOrigin,
      boolean seriesDataIncluded, boolean sampleDataIncluded) {
    // If the name maps to an object that is not a StatisticalDataType, this cast throws
    // ClassCastException.
    this.dataType = (StatisticalDataType) DataTypeHelper.dataTypeFromName(dataTypeJson);
    this.dataOrigin = dataOrigin;
    this.seriesDataIncluded = seriesDataIncluded;
    this.sampleDataIncluded = sampleDataIncluded;
  }

  public static Builder builder(StatisticalDataType dataType) {
    return new Builder(dataType);
  }

  public static final Parcelable.Creator<StatisticalAggregationSpec> CREATOR =
      new StatisticalAggregationSpecCreator();
}
