/*
 * Holds a time-ranged list of CountData entries for one data type and carries it across an Android
 * Parcel. Instances come from a CountDataSet.Builder, whose data builder supplies the entries, or
 * from CountDataSetCreator, which passes the list as a ParcelableDataList that ParcelableCodec
 * decodes with CountData.CREATOR. writeToParcel encodes the list the same way at field 6, so both
 * sides must keep the same field ids. Equality compares the time range, the type and the full
 * entry list, in order.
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
import java.util.Objects;
import java.util.Collections;
import java.util.List;

public final class CountDataSet extends AbstractSafeParcelable implements DataSet<DataType, CountData> {
    public static final Parcelable.Creator<CountDataSet> CREATOR = new CountDataSetCreator();
    public final DataType dataType;
    public final Instant startTime;
    public final Instant endTime;
    public final LocalDateTime startLocalDateTime;
    public final LocalDateTime endLocalDateTime;
    public final List<CountData> data;

    /**
     * Parcel-side constructor: nullable epoch milliseconds and local-time strings are converted
     * back into Instant and LocalDateTime, and the entries are decoded with CountData's creator.
     */
    public CountDataSet(String dataType, Long startTime, Long endTime, String startLocalDateTime, String endLocalDateTime, ParcelableDataList pl) {
        this.dataType = DataTypeHelper.dataTypeFromName(dataType);
        this.startTime = TimeConversions.toInstant(startTime);
        this.endTime = TimeConversions.toInstant(endTime);
        this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocalDateTime);
        this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocalDateTime);
        this.data = ParcelableCodec.decode(pl, CountData.CREATOR);
    }

    // The second parameter only distinguishes this constructor.
    public CountDataSet(CountDataSet.Builder builder, CountDataSetConstructorTag tag) {
        this.dataType = builder.dataType;
        this.startTime = builder.timeSpec.getStartTime();
        this.endTime = builder.timeSpec.getEndTime();
        this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
        this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
        // The built list is wrapped in an unmodifiable view, so callers of getData cannot add or
        // remove entries through it.
        this.data = Collections.unmodifiableList(builder.dataBuilder.build());
    }

    @Override
    public DataType getDataType() {
        return this.dataType;
    }

    @Override
    public Instant getStartTime() {
        return this.startTime;
    }

    @Override
    public Instant getEndTime() {
        return this.endTime;
    }

    @Override
    public LocalDateTime getStartLocalDateTime() {
        return this.startLocalDateTime;
    }

    @Override
    public LocalDateTime getEndLocalDateTime() {
        return this.endLocalDateTime;
    }

    @Override
    public List<CountData> getData() {
        return this.data;
    }

    public static CountDataSet.Builder builder(DataType dataType) {
        return new CountDataSet.Builder(dataType, null);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof CountDataSet)) {
            return false;
        } else {
            CountDataSet countSet = (CountDataSet)o;
            return Objects.equals(this.startTime, countSet.startTime) && Objects.equals(this.endTime, countSet.endTime) && Objects.equals(this.dataType, countSet.dataType) && Objects.equals(this.startLocalDateTime, countSet.startLocalDateTime) && Objects.equals(this.endLocalDateTime, countSet.endLocalDateTime) && Objects.equals(this.data, countSet.data);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.dataType, this.startTime, this.endTime, this.startLocalDateTime, this.endLocalDateTime, this.data});
    }

    @Override
    public String toString() {
        // Each entry is followed by ", ", so two entries print as "CountDataSet <start> - <end>
        // [a, b, ]" and an empty list as "CountDataSet <start> - <end> []".
        StringBuilder sb = new StringBuilder(CountDataSet.class.getSimpleName());
        sb.append(" ");
        sb.append(this.getStartTime());
        sb.append(" - ");
        sb.append(this.getEndTime());
        sb.append(" [");

        this.data.stream().forEach((data) -> {
        	sb.append(data).append(", ");
        });

        sb.append("]");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Bit 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; the nested list below is written with
        // it set on top of the caller's flags.
        int childFlags = flags | 1;
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.dataType.getName(), false);
        // Times travel as epoch milliseconds, and null ones are omitted, leaving the creator's
        // null defaults in place.
        SafeParcelWriter.writeLongObject(out, 2, this.startTime != null? Long.valueOf(this.startTime.toEpochMilli()):null, false);
        SafeParcelWriter.writeLongObject(out, 3, this.endTime != null? Long.valueOf(this.endTime.toEpochMilli()):null, false);
        // Unlike CountData, local times sit at ids 4 and 5 here and the list at 6;
        // CountDataSetCreator reads the same layout.
        SafeParcelWriter.writeString(out, 4, this.startLocalDateTime != null? this.startLocalDateTime.toString():null, false);
        SafeParcelWriter.writeString(out, 5, this.endLocalDateTime != null? this.endLocalDateTime.toString():null, false);
        SafeParcelWriter.writeParcelable(out, 6, ParcelableCodec.encode(this.data), childFlags, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }

    public static final class Builder extends AbstractDataSetBuilder<CountDataSet.Builder, CountData, CountDataSet, DataType> {
        public Builder(DataType dataType, CountDataSetConstructorTag tag) {
            super(dataType);
        }

        public final CountDataSet.Builder getThis() {
            return this;
        }

        @Override
        public CountDataSet getBuiltInstance() {
            // The null tag only picks the builder constructor, which takes its entries from the
            // builder's data builder.
            return new CountDataSet(this, null);
        }
    }
}
