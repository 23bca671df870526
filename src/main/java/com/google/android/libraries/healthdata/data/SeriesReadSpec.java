/*
 * Describes a request to read one series data type. It carries a limit, a page size, a page token,
 * a data origin, an ordering code and a flag for whether sample data is included. An instance is
 * built through Builder, or rebuilt from a Parcel by SeriesReadSpecCreator through the raw
 * constructor. writeToParcel writes ids 1 to 7, and the creator reads them back under the same
 * ids.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Objects;

/**
 * Specifies a read of series data.
 */
public class SeriesReadSpec extends AbstractSafeParcelable
        implements ReadSpec<SeriesDataType>
{

    /**
     * Rebuilds instances through SeriesReadSpecCreator.
     */
    public static final Parcelable.Creator<SeriesReadSpec> CREATOR = new SeriesReadSpecCreator();

    public final SeriesDataType dataType;

    @Ordering
    public final int ordering;

    public final DataOrigin dataOrigin;
    public final boolean sampleDataIncluded;
    public final int limit;
    public final int pageSize;
    public final String pageToken;

    /**
     * limit, pageSize, pageToken, dataOrigin, ordering and dataType are not declared in Builder,
     * so they come from AbstractReadSpecBuilder. Only sampleDataIncluded is Builder's own.
     */
    public SeriesReadSpec(Builder builder, SeriesReadSpecConstructorTag access)
    {
        dataType = builder.dataType;
        limit = builder.limit;
        pageSize = builder.pageSize;
        pageToken = builder.pageToken;
        dataOrigin = builder.dataOrigin;
        ordering = builder.ordering;
        sampleDataIncluded = Builder.getSampleDataIncluded(builder);
    }

    /**
     * Used by SeriesReadSpecCreator. dataTypeName must name a known series type, or fromName
     * throws IllegalArgumentException.
     */
    public SeriesReadSpec(String dataTypeName,
                          int limit,
                          int pageSize,
                          String pageToken,
                          DataOrigin dataOrigin,
                          @Ordering int ordering,
                          boolean sampleDataIncluded)
    {
        this.dataType = SeriesDataTypes.fromName(dataTypeName);
        this.limit = limit;
        this.pageSize = pageSize;
        this.pageToken = pageToken;
        this.dataOrigin = dataOrigin;
        this.ordering = ordering;
        this.sampleDataIncluded = sampleDataIncluded;
    }

    public static Builder builder(SeriesDataType dataType)
    {
        // The constructor tag is passed as null; the Builder constructor ignores it.
        return new Builder(dataType, null);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof SeriesReadSpec))
        {
            return false;
        }
        SeriesReadSpec that = (SeriesReadSpec) o;
        // Compares all seven fields, the same set that hashCode hashes.
        return Objects.equals(this.limit, that.limit)
                && Objects.equals(this.pageSize, that.pageSize)
                && Objects.equals(this.pageToken, that.pageToken)
                && Objects.equals(this.dataOrigin, that.dataOrigin)
                && Objects.equals(this.ordering, that.ordering)
                && Objects.equals(this.dataType, that.dataType)
                && Objects.equals(this.sampleDataIncluded, that.sampleDataIncluded);
    }

    @Override
    public DataOrigin getDataOrigin()
    {
        return dataOrigin;
    }

    @Override
    public SeriesDataType getDataType()
    {
        return dataType;
    }

    @Override
    public int getLimit()
    {
        return limit;
    }

    @Ordering
    @Override
    public int getOrdering()
    {
        return ordering;
    }

    @Override
    public int getPageSize()
    {
        return pageSize;
    }

    @Override
    public String getPageToken()
    {
        return pageToken;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
                dataType,
                limit,
                pageSize,
                pageToken,
                dataOrigin,
                ordering,
                sampleDataIncluded
        );
    }

    public boolean isSampleDataIncluded()
    {
        return sampleDataIncluded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Reserves the header; pos is needed by finishObjectHeader to fill in the length.
        int pos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest,
                1,
                dataType.getName(),
                false);
        // Int fields are written by hand. The header word 0x00040002 packs a size of 4 bytes in
        // the high 16 bits and field id 2 in the low 16 bits, and the value follows. The creator's
        // readInt reads it back.
        int limit = getLimit();
        dest.writeInt(0x00040002);
        dest.writeInt(limit);
        int pageSize = getPageSize();
        dest.writeInt(0x00040003);
        dest.writeInt(pageSize);
        SafeParcelWriter.writeString(dest,
                4,
                getPageToken(),
                false);
        // Written as a nested parcelable under id 5, with flags passed through. A null origin is
        // left out because writeNull is false.
        SafeParcelWriter.writeParcelable(dest,
                5,
                getDataOrigin(),
                flags,
                false);
        int order = getOrdering();
        // Same layout as the limit: size 4, id 6, then the ordering code.
        dest.writeInt(0x00040006);
        dest.writeInt(order);
        boolean sampleDataIncluded = isSampleDataIncluded();
        dest.writeInt(0x00040007);
        // The boolean travels as an int, 1 or 0, under id 7, and the creator reads it with
        // readBoolean.
        dest.writeInt(sampleDataIncluded ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }

    public static final class Builder
            extends AbstractReadSpecBuilder<Builder, SeriesDataType, SeriesReadSpec>
    {
        public boolean sampleDataIncluded;

        public Builder(
                SeriesDataType dataType,
                SeriesReadSpecConstructorTag access
        )
        {
            super(dataType);
            // Sample data is included unless setSampleDataIncluded(false) is called.
            sampleDataIncluded = true;
        }

        /**
         * Static accessor that the outer constructor uses to read the flag.
         */
        public static boolean getSampleDataIncluded(Builder builder)
        {
            return builder.sampleDataIncluded;
        }

        @Override
        public SeriesReadSpec getBuiltInstance()
        {
            return new SeriesReadSpec(this, null);
        }

        public Builder getThis()
        {
            return this;
        }

        public Builder setSampleDataIncluded(boolean included)
        {
            sampleDataIncluded = included;
            return this;
        }
    }
}
