/*
 * Holds one count over a time span for a data type, as an immutable value that can travel through
 * an Android Parcel. It is built either from a CountData.Builder, which supplies the type, time
 * spec and count, or from raw parcel values decoded by CountDataCreator. writeToParcel and the
 * creator must agree on field ids 1 to 6, or decoding puts values in the wrong fields. equals and
 * hashCode cover the same six fields.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Objects;

public final class CountData extends AbstractSafeParcelable implements AggregatedData<DataType> {
    public static final Parcelable.Creator<CountData> CREATOR = new CountDataCreator();
    public final DataType dataType;
    public final Instant startTime;
    public final Instant endTime;
    public final LocalDateTime startLocalDateTime;
    public final LocalDateTime endLocalDateTime;
    public final int count;

    /**
     * Parcel-side constructor: times arrive as nullable epoch milliseconds and local times as ISO
     * strings, which TimeConversions turns back into Instant and LocalDateTime; the type is looked
     * up by its name.
     */
    public CountData(String dataTypeName, Long startMillis, Long endMillis, String startLocal, String endLocal, int count) {
        this.dataType = DataTypeHelper.dataTypeFromName(dataTypeName);
        this.startTime = TimeConversions.toInstant(startMillis);
        this.endTime = TimeConversions.toInstant(endMillis);
        this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocal);
        this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocal);
        this.count = count;
    }

    // The second parameter only distinguishes this constructor.
    public CountData(CountData.Builder builder, CountDataConstructorTag tag) {
        this.dataType = builder.dataType;
        this.startTime = builder.timeSpec.getStartTime();
        this.endTime = builder.timeSpec.getEndTime();
        this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
        this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
        this.count = CountData.Builder.getCount(builder);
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

    public int getCount() {
        return this.count;
    }

    public static CountData.Builder builder(DataType dataType) {
        return new CountData.Builder(dataType, null);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof CountData)) {
            return false;
        } else {
            CountData that = (CountData)o;
            return this.count == that.count && Objects.equals(this.startTime, that.startTime) && Objects.equals(this.endTime, that.endTime) && Objects.equals(this.dataType, that.dataType) && Objects.equals(this.startLocalDateTime, that.startLocalDateTime) && Objects.equals(this.endLocalDateTime, that.endLocalDateTime);
        }
    }

    @Override
    public int hashCode() {
        // Boxes count so it hashes alongside the five object fields; equal instances give equal
        // hashes because both methods use the same fields.
        return Arrays.hashCode(new Object[]{this.dataType, this.startTime, this.endTime, this.startLocalDateTime, this.endLocalDateTime, Integer.valueOf(this.count)});
    }

    @Override
    public String toString() {
        // For example, a count of 5 prints as "Count <type name> <start> - <end> (count: 5)", and
        // a null time prints as "null".
        return "Count " + this.dataType.getName() + " " + this.getStartTime() + " - " + this.getEndTime() + " (count: " + this.getCount() + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.dataType.getName(), false);
        // Instants travel as epoch milliseconds, so sub-millisecond precision is dropped; with
        // writeNull false a null time writes no field, and the creator then leaves it null.
        SafeParcelWriter.writeLongObject(out, 2, this.startTime != null? Long.valueOf(this.startTime.toEpochMilli()):null, false);
        SafeParcelWriter.writeLongObject(out, 3, this.endTime != null? Long.valueOf(this.endTime.toEpochMilli()):null, false);
        int countValue = this.getCount();
        // Header of field 4 carrying a 4-byte int.
        out.writeInt(262148);
        // 262148 is 4 << 16 | 4, that is 262144 + 4, so the creator's (char) cast yields id 4 and
        // readInt reads this value; the count is always written, even when zero.
        out.writeInt(countValue);
        SafeParcelWriter.writeString(out, 5, this.startLocalDateTime != null? this.startLocalDateTime.toString():null, false);
        SafeParcelWriter.writeString(out, 6, this.endLocalDateTime != null? this.endLocalDateTime.toString():null, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }

    public static final class Builder extends AbstractAggregatedDataBuilder<Builder, DataType, CountData> {
        /**
         * Stays 0 if setCount is never called.
         */
        public int count;

        public Builder(DataType dataType, CountDataConstructorTag tag) {
            super(dataType);
        }

        public final Builder getThis() {
            return this;
        }

        public CountData.Builder setCount(int count) {
            this.count = count;
            return this.getThis();
        }

        @Override
        public CountData getBuiltInstance() {
            // The null tag only selects the builder constructor of CountData.
            return new CountData(this, null);
        }

        public static int getCount(CountData.Builder builder) {
            return builder.count;
        }
    }
}
