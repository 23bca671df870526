/*
 * Holds the numeric results of an aggregation as two immutable maps, long-valued and double-valued
 * fields, tagged with the DataType they belong to. Values are assembled through the Builder, which
 * fills a FieldValues and checks the type's required fields before copying its maps in. For
 * transport the object writes the two maps as Bundles and the type as its name, and
 * AggregatedValueCreator reads those three fields back and rebuilds the maps through the Bundle
 * constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Objects;

/** {@link AggregatedValue} holds numerical aggregation results of a {@link DataType}. */
public final class AggregatedValue extends AbstractSafeParcelable implements NumericValueHolder {

  /**
   * Parcel readers use this creator, which decodes the fields written by writeToParcel.
   */
  public static final Parcelable.Creator<AggregatedValue> CREATOR = new AggregatedValueCreator();

  /** Maps a set of {@link LongField} to {@link Long} value. */
  public final ImmutableMap<LongField, Long> longValues;

  /** Maps a set of {@link DoubleField} to {@link Double} value. */
  public final ImmutableMap<DoubleField, Double> doubleValues;

  public final DataType dataType;

  public AggregatedValue(
      ImmutableMap<LongField, Long> longValues,
      ImmutableMap<DoubleField, Double> doubleValues,
      DataType dataType) {
    this.longValues = longValues;
    this.doubleValues = doubleValues;
    this.dataType = dataType;
  }

  /**
   * Resolves the type name three times, once for each map decoder and once for the stored field;
   * each decoder receives the resolved type alongside its Bundle.
   */
  public AggregatedValue(
      Bundle longValuesBundle,
      Bundle doubleValuesBundle,
      String dataTypeName) {
    this(
        DataValueHelper.longValuesFromBundle(
            DataTypeHelper.dataTypeFromName(dataTypeName), longValuesBundle),
        DataValueHelper.doubleValuesFromBundle(
            DataTypeHelper.dataTypeFromName(dataTypeName), doubleValuesBundle),
        DataTypeHelper.dataTypeFromName(dataTypeName));
  }

  public static Builder builder(DataType dataType) {
    return new Builder(dataType);
  }

  @Override
  public DataType getDataType() {

    return dataType;
  }

  @Override
  public boolean isFieldSet(com.google.android.libraries.healthdata.data.Field field) {
    // Dispatches on the field's class, so a Field that is neither a LongField nor a DoubleField
    // reports false rather than throwing.
    if (field instanceof LongField) {
      return longValues.containsKey(field);
    } else if (field instanceof DoubleField) {
      return doubleValues.containsKey(field);
    } else {
      return false;
    }
  }

  @Override
  public Long getLongValue(LongField field) {
    return DataValueHelper.getLongValue(longValues, field);
  }

  @Override
  public Long getLongValue() {
    // Called only for its check; the returned field is discarded and the sole value is taken from
    // longValues.
    FieldValues.getSoleRequiredField(dataType, LongField.class);
    return DataValueHelper.getSoleLongValue(longValues);
  }

  @Override
  public Map<LongField, Long> getLongValues() {
    return longValues;
  }

  @Override
  public Double getDoubleValue(DoubleField field) {
    return DataValueHelper.getDoubleValue(doubleValues, field);
  }

  @Override
  public Double getDoubleValue() {
    FieldValues.getSoleRequiredField(dataType, DoubleField.class);
    return DataValueHelper.getSoleDoubleValue(doubleValues);
  }

  @Override
  public Map<DoubleField, Double> getDoubleValues() {
    return doubleValues;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Equality and hashCode compare only the two maps, so values with identical numbers but
    // different DataTypes are equal; the two methods stay consistent because they use the same
    // fields.
    if (!(object instanceof AggregatedValue)) {
      return false;
    }

    AggregatedValue aggregatedValue = (AggregatedValue) object;
    return Objects.equals(longValues, aggregatedValue.longValues)
        && Objects.equals(doubleValues, aggregatedValue.doubleValues);
  }

  @Override
  public int hashCode() {
    return Objects.hash(longValues, doubleValues);
  }

  @Override
  public String toString() {
    return DataValueHelper.formatNumericValues(this);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Field ids 1, 2 and 3 must match the cases in AggregatedValueCreator; changing one side alone
    // makes the reader skip that field and leave it null.
    SafeParcelWriter.writeBundle(
        parcel, 1, DataValueHelper.toLongBundle(longValues), false);
    SafeParcelWriter.writeBundle(
        parcel, 2, DataValueHelper.toDoubleBundle(doubleValues), false);
    SafeParcelWriter.writeString(parcel, 3, dataType.getName(), false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  /** Builder for {@link AggregatedValue}. */
  public static final class Builder {

    public final DataType dataType;

    public final FieldValues valuesBuilder;

    public Builder(DataType dataType) {
      this.valuesBuilder = new FieldValues();
      this.dataType = dataType;
    }

    /** Sets the value for a {@link LongField}. */
    public Builder setLongValue(LongField field, long value) {
      valuesBuilder.setLongValueUnchecked(dataType, field, value);
      return this;
    }

    /** Sets the value for the sole {@link LongField}. */
    public Builder setLongValue(long value) {
      valuesBuilder.setLongValueUnchecked(dataType, value);
      return this;
    }

    /** Sets the value for a {@link DoubleField}. */
    public Builder setDoubleValue(DoubleField field, double value) {
      valuesBuilder.setDoubleValueUnchecked(dataType, field, value);
      return this;
    }

    /** Sets the value for the sole {@link DoubleField}. */
    public Builder setDoubleValue(double value) {
      valuesBuilder.setDoubleValueUnchecked(dataType, value);
      return this;
    }

    /** Builds an {@link AggregatedValue} object. */
    public AggregatedValue build() {
      // Required fields are checked only here, so setters may be called in any order; the maps are
      // taken from valuesBuilder after the check passes.
      valuesBuilder.checkRequiredFieldsSet(dataType);
      return new AggregatedValue(
          valuesBuilder.getLongValues(), valuesBuilder.getDoubleValues(), dataType);
    }
  }
}
