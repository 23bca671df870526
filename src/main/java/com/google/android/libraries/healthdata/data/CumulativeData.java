/*
 * Holds the aggregated total of one cumulative data type over a time span, as an immutable
 * parcelable value. It is built either by CumulativeData.Builder, which checks the total before
 * storing it, or by CumulativeDataCreator from raw parcel values. writeToParcel puts the type name
 * at id 1, times at 2 and 3, the total at 4 and local times at 5 and 6, and the creator reads the
 * same ids. equals and hashCode use the same six fields.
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

public final class CumulativeData extends AbstractSafeParcelable implements AggregatedData<CumulativeDataType>  {
    public static final Parcelable.Creator<CumulativeData> CREATOR = new CumulativeDataCreator();
    public final CumulativeDataType dataType;
    public final Instant startTime;
    public final Instant endTime;
    public final LocalDateTime startLocalDateTime;
    public final LocalDateTime endLocalDateTime;
    public final AggregatedValue total;

    /**
     * Parcel-side constructor: the name is looked up and cast to CumulativeDataType, so a name of
     * another kind of type throws ClassCastException; epoch milliseconds and local-time strings
     * become Instant and LocalDateTime.
     */
    public CumulativeData(String dataTypeName, Long startMillis, Long endMillis, String startLocal, String endLocal, AggregatedValue aggregatedValue) {
        this.dataType = (CumulativeDataType)DataTypeHelper.dataTypeFromName(dataTypeName);
        this.startTime = TimeConversions.toInstant(startMillis);
        this.endTime = TimeConversions.toInstant(endMillis);
        this.startLocalDateTime = TimeConversions.toLocalDateTime(startLocal);
        this.endLocalDateTime = TimeConversions.toLocalDateTime(endLocal);
        this.total = aggregatedValue;
    }

    // The second parameter only distinguishes this constructor.
    public CumulativeData(CumulativeData.Builder builder, CumulativeDataConstructorTag tag) {
        this.dataType = builder.dataType;
        this.startTime = builder.timeSpec.getStartTime();
        this.endTime = builder.timeSpec.getEndTime();
        this.startLocalDateTime = builder.timeSpec.getStartLocalDateTime();
        this.endLocalDateTime = builder.timeSpec.getEndLocalDateTime();
        // The total is read through the builder's static accessor; it is null if setTotal was
        // never called.
        this.total = CumulativeData.Builder.getTotal(builder);
    }

    @Override
    public CumulativeDataType getDataType() {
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

    public AggregatedValue getTotal() {
        return this.total;
    }

    public static CumulativeData.Builder builder(CumulativeDataType dataType) {
        return new CumulativeData.Builder(dataType, null);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof CumulativeData)) {
            return false;
        } else {
            CumulativeData that = (CumulativeData)o;
            return Objects.equals(this.dataType, that.dataType) && Objects.equals(this.total, that.total) && Objects.equals(this.startTime, that.startTime) && Objects.equals(this.endTime, that.endTime) && Objects.equals(this.startLocalDateTime, that.startLocalDateTime) && Objects.equals(this.endLocalDateTime, that.endLocalDateTime);
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.dataType, this.startTime, this.endTime, this.startLocalDateTime, this.endLocalDateTime, this.total});
    }

    @Override
    public String toString() {
        // For example, "Cumulative <type name> <start> - <end> (total: <value>)", where the total
        // prints through AggregatedValue's toString and a null total prints as "null".
        return "Cumulative " + this.dataType.getName() + " " + this.getStartTime() + " - " + this.getEndTime() + " (total: " + this.getTotal() + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.dataType.getName(), false);
        // Times travel as epoch milliseconds, so precision below a millisecond is lost; with
        // writeNull false a null time omits its field.
        SafeParcelWriter.writeLongObject(out, 2, this.startTime != null? Long.valueOf(this.startTime.toEpochMilli()):null, false);
        SafeParcelWriter.writeLongObject(out, 3, this.endTime != null? Long.valueOf(this.endTime.toEpochMilli()):null, false);
        // The total goes out as a nested parcelable with the caller's flags; a null total writes
        // no field and decodes back to null.
        SafeParcelWriter.writeParcelable(out, 4, this.getTotal(), flags, false);
        SafeParcelWriter.writeString(out, 5, this.startLocalDateTime != null? this.startLocalDateTime.toString():null, false);
        SafeParcelWriter.writeString(out, 6, this.endLocalDateTime != null? this.endLocalDateTime.toString():null, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }

    public static final class Builder extends AbstractAggregatedDataBuilder<CumulativeData.Builder, CumulativeDataType, CumulativeData> {
        public AggregatedValue total;

        public Builder(CumulativeDataType dataType, CumulativeDataConstructorTag tag) {
            super(dataType);
        }

        public final CumulativeData.Builder getThis() {
            return this;
        }

        public CumulativeData.Builder setTotal(AggregatedValue total) {
            // checkDataTypesMatch runs before the assignment, so if it throws, the previous total
            // is kept.
            this.checkDataTypesMatch(total);
            this.total = total;
            return this.getThis();
        }

        @Override
        public CumulativeData getBuiltInstance() {
            // The null tag only selects the builder constructor of CumulativeData.
            return new CumulativeData(this, null);
        }

        public static AggregatedValue getTotal(CumulativeData.Builder builder) {
            return builder.total;
        }
    }
}
