/*
 * Holds the sample data points read for one SampleDataType, together with the time bounds (both as
 * Instants and as local date-times) and an optional page token, and carries them across processes
 * as a safe parcel. Callers build instances through Builder, whose data type, time spec, page
 * token and data list go to the private constructor. The receiving side gets them back through
 * SampleDataSetCreator, which reads field ids 1 to 7 and calls the public constructor.
 * writeToParcel and that creator must agree on every field id and encoding.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.libraries.healthdata.internal.ParcelableCodec;
import com.google.android.libraries.healthdata.internal.ParcelableDataList;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A set of discrete data points for a {@link SampleDataType}. */
public final class SampleDataSet
        extends AbstractSafeParcelable
        implements DataSet<SampleDataType, SampleData> {
    public static final Parcelable.Creator<SampleDataSet> CREATOR = new SampleDataSetCreator();
    public final SampleDataType dataType;
    public final Instant startTime;
    public final Instant endTime;
    public final LocalDateTime startLocalDateTime;
    public final LocalDateTime endLocalDateTime;
    public final String pageToken;
    public final List<SampleData> data;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Sets Parcelable.PARCELABLE_WRITE_RETURN_VALUE (value 1) for the nested data list in
        // field 5, the only write here that takes flags.
        int dataFlags = flags | 1;
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // dataType must be non-null, since its name is written unconditionally; the reader maps
        // the name back through SampleDataTypes.fromName.
        SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
        Instant startTime = this.startTime;
        // Times travel as epoch milliseconds and null stays null, so sub-millisecond detail is
        // lost: an Instant at 1.0000005 s comes back as 1.000 s and the received set no longer
        // equals the sent one.
        SafeParcelWriter.writeLongObject(parcel, 2, startTime != null ? Long.valueOf(startTime.toEpochMilli()) : null, false);
        Instant endTime = this.endTime;
        SafeParcelWriter.writeLongObject(parcel, 3, endTime != null ? Long.valueOf(endTime.toEpochMilli()) : null, false);
        SafeParcelWriter.writeString(parcel, 4, getPageToken(), false);
        SafeParcelWriter.writeParcelable(parcel, 5, ParcelableCodec.encode(data), dataFlags, false);
        LocalDateTime startLocalDateTime = this.startLocalDateTime;
        // Local date-times travel as their ISO-8601 toString form, such as 2020-01-02T03:04:05,
        // and a null bound is passed on as null.
        SafeParcelWriter.writeString(parcel, 6, startLocalDateTime != null ? startLocalDateTime.toString() : null, false);
        LocalDateTime endLocalDateTime = this.endLocalDateTime;
        SafeParcelWriter.writeString(parcel, 7, endLocalDateTime != null ? endLocalDateTime.toString() : null, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    private SampleDataSet(Builder builder) {
        dataType = builder.dataType;
        startTime = builder.timeSpec.getStartTime();
        endTime = builder.timeSpec.getEndTime();
        startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
        endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
        pageToken = builder.pageToken;
        // Wraps the built list read-only, so getData callers cannot add or remove points through
        // it.
        data = Collections.unmodifiableList(builder.dataBuilder.build());
    }

    public SampleDataSet(String dataTypeName, Long startTimeMillis, Long endTimeMillis, String startLocalDateTime,
            String endLocalDateTime, String pageToken, ParcelableDataList dataList) {
        // Throws IllegalArgumentException when the name matches no known sample type, including a
        // null name from a parcel without field 1.
        dataType = SampleDataTypes.fromName(dataTypeName);
        startTime = TimeConversions.toInstant(startTimeMillis);
        endTime = TimeConversions.toInstant(endTimeMillis);
        this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
        this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
        this.pageToken = pageToken;
        data = ParcelableCodec.decode(dataList, SampleData.CREATOR);
    }

    public static Builder builder(SampleDataType dataType) {
        return new Builder(dataType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SampleDataSet)) {
            return false;
        }
        SampleDataSet set = (SampleDataSet) o;
        // Compares all seven fields, the same ones hashCode hashes, so equal sets share a hash
        // code.
        return Objects.equals(startTime, set.startTime)
                && Objects.equals(endTime, set.endTime)
                && Objects.equals(dataType, set.dataType)
                && Objects.equals(startLocalDateTime, set.startLocalDateTime)
                && Objects.equals(endLocalDateTime, set.endLocalDateTime)
                && Objects.equals(pageToken, set.pageToken)
                && Objects.equals(data, set.data);
    }

    @Override
    public List<SampleData> getData() {
        return data;
    }

    @Override
    public SampleDataType getDataType() {
        return dataType;
    }

    @Override
    public LocalDateTime getEndLocalDateTime() {
        return endLocalDateTime;
    }

    @Override
    public Instant getEndTime() {
        return endTime;
    }

    /** Returns the page token, or {@code null} if none was set. */
    public String getPageToken() {
        return pageToken;
    }

    @Override
    public LocalDateTime getStartLocalDateTime() {
        return startLocalDateTime;
    }

    @Override
    public Instant getStartTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{dataType, startTime, endTime, startLocalDateTime, endLocalDateTime,
                pageToken, data});
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(SampleDataSet.class.getSimpleName());
        builder.append(" ");
        builder.append(getStartTime());
        builder.append(" - ");
        builder.append(getEndTime());
        builder.append(" [");
        // Each point is followed by a comma and space, so points x and y give "SampleDataSet start
        // - end [x, y, ]" and no points give "[]"; the page token and local date-times are left
        // out.
        data.stream().forEach(sampleData -> builder.append(sampleData).append(", "));
        return builder.append("]").toString();
    }

    /** Builder for creating {@link SampleDataSet} instances. */
    public static final class Builder
            extends AbstractDataSetBuilder<Builder, SampleData, SampleDataSet, SampleDataType> {
        private String pageToken;

        private Builder(SampleDataType dataType) {
            super(dataType);
        }

        @Override
        public SampleDataSet getBuiltInstance() {
            return new SampleDataSet(this);
        }

        public Builder getThis() {
            return this;
        }

        /**
         * Optional; if it is never called, the built set's page token is null.
         */
        public Builder setPageToken(String pageToken) {
            this.pageToken = pageToken;
            return this;
        }
    }
}
