/*
 * Describes a read request for one SampleDataType: a result limit, a page size and page token for
 * paging, an optional data origin, an ordering, and whether series data is included. Builder
 * supplies the values. SampleReadSpecCreator rebuilds an instance through the public constructor
 * from the field ids 1 to 7 that writeToParcel writes.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Objects;

/** Specifies criteria for retrieving a set of discrete data points. */
public final class SampleReadSpec extends AbstractSafeParcelable
        implements ReadSpec<SampleDataType> {
    public static final Parcelable.Creator<SampleReadSpec> CREATOR = new SampleReadSpecCreator();
    public final SampleDataType dataType;
    public final int limit;
    public final int pageSize;
    public final String pageToken;
    public final DataOrigin dataOrigin;
    @Ordering
    public final int ordering;
    public final boolean seriesDataIncluded;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
        // Int fields are written inline: header is (size 4 << 16) | field id, followed by the value.
        int limit = getLimit();
        // 262146 is 262144 (4 << 16) plus field id 2 for limit; likewise 262147 is field 3, 262150
        // is field 6 and 262151 is field 7.
        parcel.writeInt(262146);
        parcel.writeInt(limit);
        int pageSize = getPageSize();
        parcel.writeInt(262147);
        parcel.writeInt(pageSize);
        SafeParcelWriter.writeString(parcel, 4, getPageToken(), false);
        // With writeNull false, a null data origin or page token is left out of the parcel, and
        // the reader then keeps its null default for that field.
        SafeParcelWriter.writeParcelable(parcel, 5, getDataOrigin(), flags, false);
        int ordering = getOrdering();
        parcel.writeInt(262150);
        parcel.writeInt(ordering);
        // The boolean is written as int 1 or 0 and read back with readBoolean. Field 7 is always
        // written here, so on a round trip the reader's false default never replaces the builder's
        // default of true.
        int seriesDataIncluded = isSeriesDataIncluded() ? 1 : 0;
        parcel.writeInt(262151);
        parcel.writeInt(seriesDataIncluded);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    private SampleReadSpec(Builder builder) {
        dataType = builder.dataType;
        limit = builder.limit;
        pageSize = builder.pageSize;
        pageToken = builder.pageToken;
        dataOrigin = builder.dataOrigin;
        ordering = builder.ordering;
        seriesDataIncluded = builder.seriesDataIncluded;
    }

    public SampleReadSpec(String dataTypeName, int limit, int pageSize, String pageToken, DataOrigin dataOrigin,
            @Ordering int ordering, boolean seriesDataIncluded) {
        // Throws IllegalArgumentException for a name no sample type has, including a null name
        // from a parcel without field 1.
        dataType = SampleDataTypes.fromName(dataTypeName);
        this.limit = limit;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
        this.dataOrigin = dataOrigin;
        this.ordering = ordering;
        this.seriesDataIncluded = seriesDataIncluded;
    }

    public static Builder builder(SampleDataType dataType) {
        return new Builder(dataType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SampleReadSpec)) {
            return false;
        }
        SampleReadSpec spec = (SampleReadSpec) o;
        // All seven fields are compared here and hashed in hashCode, so equal specs have equal
        // hash codes.
        return limit == spec.limit && pageSize == spec.pageSize && ordering == spec.ordering
                && seriesDataIncluded == spec.seriesDataIncluded
                && Objects.equals(dataType, spec.dataType)
                && Objects.equals(pageToken, spec.pageToken)
                && Objects.equals(dataOrigin, spec.dataOrigin);
    }

    @Override
    public DataOrigin getDataOrigin() {
        return dataOrigin;
    }

    @Override
    public SampleDataType getDataType() {
        return dataType;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    @Ordering
    public int getOrdering() {
        return ordering;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getPageToken() {
        return pageToken;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{dataType, Integer.valueOf(limit), Integer.valueOf(pageSize), pageToken,
                dataOrigin, Integer.valueOf(ordering), Boolean.valueOf(seriesDataIncluded)});
    }

    public boolean isSeriesDataIncluded() {
        return seriesDataIncluded;
    }

    public static final class Builder
            extends AbstractReadSpecBuilder<Builder, SampleDataType, SampleReadSpec> {
        /**
         * Defaults to true, so series data is requested unless setSeriesDataIncluded(false) is
         * called.
         */
        private boolean seriesDataIncluded = true;

        private Builder(SampleDataType dataType) {
            super(dataType);
        }

        @Override
        public SampleReadSpec getBuiltInstance() {
            return new SampleReadSpec(this);
        }

        public Builder getThis() {
            return this;
        }

        public Builder setSeriesDataIncluded(boolean seriesDataIncluded) {
            this.seriesDataIncluded = seriesDataIncluded;
            return this;
        }
    }
}
