/*
 * Holds the series data of one series data type over a time range, with optional local start and
 * end date-times and a paging token, in a form that can be sent through a Parcel. An instance is
 * built either from a Builder, which supplies the type, a time spec, the data list and the page
 * token, or by SeriesDataSetCreator, which passes the raw parcel fields to the second constructor.
 * writeToParcel writes the fields under ids 1 to 7, and the creator reads them back under the same
 * ids. equals and hashCode both cover all seven fields.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SeriesDataSet extends AbstractSafeParcelable
        implements DataSet<SeriesDataType, SeriesData>
{
    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through SeriesDataSetCreator
     * and the raw-field constructor below.
     */
    public static final Parcelable.Creator<SeriesDataSet> CREATOR = new SeriesDataSetCreator();

    public final SeriesDataType dataType;
    public final List<SeriesData> data;

    /**
     * Start and end instants and local date-times all come from the builder's time spec. The data
     * list is wrapped in an unmodifiable view, so callers of getData cannot add or remove entries
     * through it.
     */
    public SeriesDataSet(Builder builder)
    {
        this.dataType = builder.dataType;

        this.startTime = builder.timeSpec.getStartTime();
        this.endTime = builder.timeSpec.getEndTime();
        this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
        this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
        this.pageToken = Builder.pageTokenOf(builder);
        this.data = Collections.unmodifiableList(builder.dataBuilder.build());
    }

    public final Instant startTime;
    public final Instant endTime;
    public final LocalDateTime startLocalDateTime;
    public final LocalDateTime endLocalDateTime;
    public final String pageToken;

    /**
     * Used by SeriesDataSetCreator. dataTypeName must name a known series type, or fromName throws
     * IllegalArgumentException. data must not be null, because Collections.unmodifiableList
     * rejects null.
     */
    public SeriesDataSet(
            String dataTypeName,
            Long startTimeMillis,
            Long endTimeMillis,
            String startLocalDateTime,
            String endLocalDateTime,
            String pageToken,
            List<SeriesData> data)
    {
        this.dataType = SeriesDataTypes.fromName(dataTypeName);
        this.startTime = TimeConversions.toInstant(startTimeMillis);
        this.endTime = TimeConversions.toInstant(endTimeMillis);
        this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
        this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
        this.pageToken = pageToken;
        this.data = Collections.unmodifiableList(data);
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
        if (!(o instanceof SeriesDataSet))
        {
            return false;
        }
        SeriesDataSet that = (SeriesDataSet) o;
        // data is compared with List.equals, so the same elements in a different order make the
        // sets unequal.
        return Objects.equals(this.startTime, that.startTime)
                && Objects.equals(this.endTime, that.endTime)
                && Objects.equals(this.dataType, that.dataType)
                && Objects.equals(this.startLocalDateTime, that.startLocalDateTime)
                && Objects.equals(this.endLocalDateTime, that.endLocalDateTime)
                && Objects.equals(this.pageToken, that.pageToken)
                && Objects.equals(this.data, that.data);
    }

    @Override
    public List<SeriesData> getData()
    {
        return data;
    }

    @Override
    public SeriesDataType getDataType()
    {
        return dataType;
    }

    @Override
    public LocalDateTime getEndLocalDateTime()
    {
        return endLocalDateTime;
    }

    @Override
    public Instant getEndTime()
    {
        return endTime;
    }

    @Override
    public int hashCode()
    {
        // Uses exactly the fields that equals compares, so equal sets always hash alike.
        return Objects.hash(
                dataType,
                startTime,
                endTime,
                startLocalDateTime,
                endLocalDateTime,
                pageToken,
                data);
    }

    @Override
    public LocalDateTime getStartLocalDateTime()
    {
        return startLocalDateTime;
    }

    @Override
    public Instant getStartTime()
    {
        return startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Reserves the object header; pos is handed to finishObjectHeader at the end so the total
        // length can be filled in.
        int pos = SafeParcelWriter.beginObjectHeader(dest);

        // The field ids here must stay in step with the cases in SeriesDataSetCreator. dataType
        // must be non-null, since getName is called on it.
        SafeParcelWriter.writeString(dest,
                1,
                dataType.getName(),
                false);
        // Times travel as epoch milliseconds, so any sub-millisecond part is lost. With writeNull
        // false, a null time leaves the field out and the creator keeps its null default.
        SafeParcelWriter.writeLongObject(dest,
                2,
                startTime != null
                        ? startTime.toEpochMilli()
                        : null,
                false);
        SafeParcelWriter.writeLongObject(dest,
                3,
                endTime != null
                        ? endTime.toEpochMilli()
                        : null,
                false);
        SafeParcelWriter.writeString(dest,
                4,
                getPageToken(),
                false);
        SafeParcelWriter.writeTypedList(dest,
                5,
                getData(),
                false);
        // Local date-times travel as their toString text, and the creator hands that text to
        // TimeConversions.toLocalDateTime.
        SafeParcelWriter.writeString(dest,
                6,
                startLocalDateTime != null
                        ? startLocalDateTime.toString()
                        : null,
                false);
        SafeParcelWriter.writeString(dest,
                7,
                endLocalDateTime != null
                        ? endLocalDateTime.toString()
                        : null,
                false);

        // Writes the length of the object header back to the parcel
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }

    public String getPageToken()
    {
        return pageToken;
    }

    @Override
    public String toString()
    {

        // Every element is followed by ", ", so with elements a and b the text ends in "[a, b, ]".
        // An empty set ends in "[]".
        StringBuilder sb = new StringBuilder(SeriesDataSet.class.getSimpleName());
        sb.append(" ");
        sb.append(getStartTime());
        sb.append(" - ");
        sb.append(getEndTime());
        sb.append(" [");
        data.stream().forEach(s -> {
            sb.append(s);
            sb.append(", ");
        });
        sb.append("]");
        return sb.toString();
    }

    /**
     * The fields read by the outer constructor (dataType, timeSpec and dataBuilder) are not
     * declared here, so they come from AbstractDataSetBuilder.
     */
    public static final class Builder extends AbstractDataSetBuilder<
            Builder,
            SeriesData,
            SeriesDataSet,
            SeriesDataType>
    {

        public String pageToken;

        public Builder(
                SeriesDataType dataType,
                SeriesDataSetConstructorTag access
        )
        {
            super(dataType);
        }

        /**
         * Static accessor that the outer constructor uses to read the token.
         */
        public static String pageTokenOf(Builder builder)
        {
            return builder.pageToken;
        }

        @Override
        public SeriesDataSet getBuiltInstance()
        {
            return new SeriesDataSet(this);
        }

        public Builder getThis()
        {
            return this;
        }

        /**
         * Optional; if it is never called, the built set has a null page token.
         */
        public Builder setPageToken(String pageToken)
        {
            this.pageToken = pageToken;
            return this;
        }
    }
}
