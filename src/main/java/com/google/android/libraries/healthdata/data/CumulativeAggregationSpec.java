/*
 * Describes a request to aggregate one cumulative data type together with a data origin, as a
 * parcelable value. It is made through CumulativeAggregationSpec.Builder or rebuilt by
 * CumulativeAggregationSpecCreator. writeToParcel writes the type name at id 1 and the origin at
 * id 2 to match that creator. Equality and hashing use just those two fields.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Objects;

public final class CumulativeAggregationSpec extends AbstractSafeParcelable implements AggregationSpec<CumulativeDataType> {
    public static final Parcelable.Creator<CumulativeAggregationSpec> CREATOR = new CumulativeAggregationSpecCreator();
    public final CumulativeDataType dataType;
    public final DataOrigin dataOrigin;

    public CumulativeAggregationSpec(String dataType, DataOrigin dataOrigin) {
        // The looked-up type is cast to CumulativeDataType, so a name that resolves to another
        // kind of type throws ClassCastException here, during unparceling.
        this.dataType = (CumulativeDataType)DataTypeHelper.dataTypeFromName(dataType);
        this.dataOrigin = dataOrigin;
    }

    // The second parameter only distinguishes this constructor.
    public CumulativeAggregationSpec(CumulativeAggregationSpec.Builder builder, CumulativeAggregationSpecConstructorTag tag) {
        // Type and origin come straight from the builder's fields.
        this.dataType = builder.dataType;
        this.dataOrigin = builder.dataOrigin;
    }

    @Override
    public CumulativeDataType getDataType() {
        return this.dataType;
    }

    @Override
    public DataOrigin getDataOrigin() {
        return this.dataOrigin;
    }

    public static CumulativeAggregationSpec.Builder builder(CumulativeDataType dataType) {
        return new CumulativeAggregationSpec.Builder(dataType, null);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof CumulativeAggregationSpec)) {
            return false;
        } else {
            CumulativeAggregationSpec that = (CumulativeAggregationSpec)o;
            return Objects.equals(this.dataType, that.dataType) && Objects.equals(this.dataOrigin, that.dataOrigin);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.dataType, this.dataOrigin});
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.dataType.getName(), false);
        // The origin is written as a nested parcelable with the caller's flags; a null origin
        // writes no field, and the creator then passes null.
        SafeParcelWriter.writeParcelable(out, 2, this.getDataOrigin(), flags, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }

    public static final class Builder extends AbstractAggregationSpecBuilder<CumulativeAggregationSpec.Builder, CumulativeAggregationSpec, CumulativeDataType> {
        public Builder(CumulativeDataType dataType, CumulativeAggregationSpecConstructorTag tag) {
            super(dataType);
        }

        public final CumulativeAggregationSpec.Builder getThis() {
            return this;
        }

        /**
         * Unlike the data builders, this one overrides build directly and constructs the spec from
         * the builder's current type and origin.
         */
        @Override
        public CumulativeAggregationSpec build() {
            return new CumulativeAggregationSpec(this, null);
        }
    }
}
