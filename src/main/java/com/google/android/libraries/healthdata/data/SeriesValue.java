/*
 * A single timestamped reading of a series data type, holding long and double values in two
 * immutable maps keyed by field. Builder collects values in a FieldValues, requires a time and the
 * type's required fields, and cuts the time to milliseconds. SeriesValueCreator rebuilds an
 * instance from two Bundles, epoch milliseconds and a type name. Parcels carry time in
 * milliseconds, so the cut-down time written by writeToParcel comes back equal.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.common.collect.ImmutableMap;
import com.google.common.base.Preconditions;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.Objects;

/**
 * Extend from Parcelable this holds a set of fields and their correspond values,
 * as well as their time.
 */
public final class SeriesValue extends AbstractSafeParcelable
        implements NumericValueHolder
{

    public static final Parcelable.Creator<SeriesValue> CREATOR = new SeriesValueCreator();
    public final ImmutableMap<LongField, Long> longValues;
    public final ImmutableMap<DoubleField, Double> doubleValues;
    public final Instant time;
    public final SeriesDataType dataType;


    /**
     * Both maps come from the same FieldValues object held by the builder.
     */
    public SeriesValue(Builder builder, SeriesValueConstructorTag access)
    {
        longValues = Builder.getValues(builder).getLongValues();
        doubleValues = Builder.getValues(builder).getDoubleValues();

        time = Builder.timeOf(builder);
        dataType = Builder.dataTypeOf(builder);
    }

    /**
     * Used by SeriesValueCreator. Each of the three fromName calls returns the same constant, and
     * an unknown name throws on the first call before any field is set. timeMillis is a primitive,
     * so the creator's Long must be non-null.
     */
    public SeriesValue(Bundle longValues, Bundle doubleValues, long timeMillis, String dataTypeName)
    {
        this.longValues = DataValueHelper.longValuesFromBundle(
                SeriesDataTypes.fromName(dataTypeName),
                longValues);
        this.doubleValues = DataValueHelper.doubleValuesFromBundle(
                SeriesDataTypes.fromName(dataTypeName),
                doubleValues);
        this.time = TimeConversions.toInstant(timeMillis);
        this.dataType = SeriesDataTypes.fromName(dataTypeName);
    }

    public static Builder builder(SeriesDataType dataType)
    {
        return new Builder(dataType, null);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof SeriesValue))
        {
            return false;
        }
        SeriesValue that = (SeriesValue) o;
        // dataType is not compared, and hashCode also leaves it out. Two values with the same
        // field maps and time are therefore equal whatever their type.
        return Objects.equals(this.longValues, that.longValues)
                && Objects.equals(this.doubleValues, that.doubleValues)
                && Objects.equals(this.time, that.time);
    }

    @Override
    public SeriesDataType getDataType()
    {
        return dataType;
    }

    @Override
    public Double getDoubleValue()
    {
        // Called before the lookup, so any failure it raises for this data type comes before the
        // map is read; its return value is unused.
        FieldValues.getSoleRequiredField(dataType, DoubleField.class);
        return DataValueHelper.getSoleDoubleValue(doubleValues);
    }

    @Override
    public Double getDoubleValue(DoubleField field)
    {
        return DataValueHelper.getDoubleValue(doubleValues, field);
    }

    @Override
    public Map<DoubleField, Double> getDoubleValues()
    {
        return doubleValues;
    }

    @Override
    public Long getLongValue()
    {
        // Same sequence as getDoubleValue, for long fields.
        FieldValues.getSoleRequiredField(dataType, LongField.class);
        return DataValueHelper.getSoleLongValue(longValues);
    }

    @Override
    public Long getLongValue(LongField field)
    {
        return DataValueHelper.getLongValue(longValues, field);
    }

    @Override
    public Map<LongField, Long> getLongValues()
    {
        return longValues;
    }

    public Instant getTime()
    {
        return time;
    }

    public final long getTimeMillis()
    {
        // time is never null here for a built instance, because build checks it and the parcel
        // constructor always converts a long.
        return time.toEpochMilli();
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(longValues, doubleValues, time);
    }

    @Override
    public boolean isFieldSet(com.google.android.libraries.healthdata.data.Field field)
    {
        // Typed as a raw ImmutableMap so one variable can hold either map. A field that is neither
        // long nor double is reported as not set.
        ImmutableMap v;
        if (field instanceof LongField)
        {
            v = longValues;
        } else if (field instanceof DoubleField)
        {
            v = doubleValues;
        } else
        {
            return false;
        }
        return v.containsKey(field);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Each map is converted to a Bundle for ids 1 and 2. SeriesValueCreator reads these
        // Bundles back and the parcel constructor turns them into maps again.
        SafeParcelWriter.writeBundle(dest,
                1,
                DataValueHelper.toLongBundle(longValues),
                false);
        SafeParcelWriter.writeBundle(dest,
                2,
                DataValueHelper.toDoubleBundle(doubleValues),
                false);
        // Written as epoch milliseconds, which loses nothing because setTime already cut the time
        // to milliseconds.
        SafeParcelWriter.writeLongObject(dest,
                3,
                getTimeMillis(),
                false);
        SafeParcelWriter.writeString(dest,
                4,
                dataType.getName(),
                false);

        // Writes the length of the object header back to the parcel
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @Override
    public String toString()
    {
        // Deletes the last character of the formatted values, then appends ", at", the time and
        // ")". The formatted text must be non-empty, or deleteCharAt(-1) throws.
        StringBuilder stringBuilder = new StringBuilder(DataValueHelper.formatNumericValues(this));
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append(", at ");
        stringBuilder.append(getTime());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public static final class Builder
    {
        /**
         * One FieldValues per builder. Every setter passes dataType along with the value.
         */
        public final FieldValues values = new FieldValues();
        public final SeriesDataType dataType;
        public Instant time;

        public Builder(SeriesDataType dataType, SeriesValueConstructorTag access)
        {
            this.dataType = dataType;
        }

        public static FieldValues getValues(Builder builder)
        {
            return builder.values;
        }

        public static SeriesDataType dataTypeOf(Builder builder)
        {
            return builder.dataType;
        }

        public static Instant timeOf(Builder builder)
        {
            return builder.time;
        }

        public SeriesValue build()
        {
            // A missing time fails here with IllegalStateException, before the required-field
            // check runs.
            Preconditions.checkState(time != null, "time must be set");
            values.checkRequiredFieldsSet(dataType);
            return new SeriesValue(this, null);
        }

        public Builder setDoubleValue(double value)
        {
            values.setDoubleValue(dataType, value);
            return this;
        }

        public Builder setDoubleValue(DoubleField field, double value)
        {
            values.setDoubleValue(dataType, field, value);
            return this;
        }

        public Builder setLongValue(long value)
        {
            values.setLongValue(dataType, value);
            return this;
        }

        public Builder setLongValue(LongField field, long value)
        {
            values.setLongValue(dataType, field, value);
            return this;
        }

        /**
         * Example: 12:00:00.123456789Z becomes 12:00:00.123Z, which matches what a parcel round
         * trip yields, so equals holds across it. A null instant throws NullPointerException.
         */
        public Builder setTime(Instant instant)
        {
            // Keep only millisecond precision.
            time = instant.truncatedTo(ChronoUnit.MILLIS);

            return this;
        }
    }
}
