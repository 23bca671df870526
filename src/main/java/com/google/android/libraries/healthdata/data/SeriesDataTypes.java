/*
 * Registers the seven known series data types and pairs each one with its sample data type. The
 * static block fills an immutable name-to-type map and a one-to-one type-to-sample-type map from
 * the constants. The parcel constructors use fromName to turn a written name back into the shared
 * constant instance.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Known series data types and their corresponding sample data types.
 */
public final class SeriesDataTypes
{
    public static final DataType.CyclingPedalingCadenceSeriesDataType CYCLING_PEDALING_CADENCE = new DataType.CyclingPedalingCadenceSeriesDataType();

    public static final DataType.HeartRateSeriesDataType HEART_RATE = new DataType.HeartRateSeriesDataType();

    public static final DataType.LocationSeriesDataType LOCATION = new DataType.LocationSeriesDataType();

    public static final DataType.PaceSeriesDataType PACE = new DataType.PaceSeriesDataType();

    public static final DataType.PowerSeriesDataType POWER = new DataType.PowerSeriesDataType();

    public static final DataType.SpeedSeriesDataType SPEED = new DataType.SpeedSeriesDataType();

    public static final DataType.StepsCadenceSeriesDataType STEPS_CADENCE = new DataType.StepsCadenceSeriesDataType();

    /**
     * Keyed by each type's getName. The parcel constructors resolve names here, so they always get
     * back these same constant instances.
     */
    public static final ImmutableMap<String, SeriesDataType> nameMap;

    /**
     * A bimap, so no two series types may share a sample type; buildOrThrow rejects a duplicate on
     * either side.
     */
    public static final ImmutableBiMap<SeriesDataType, SampleDataType> sampleTypeMap;

    /**
     * Unknown names throw instead of returning null. ImmutableMap.get returns null for a null key,
     * so a null name throws "No SeriesDataType named null".
     */
    public static SeriesDataType fromName(String name)
    {
        SeriesDataType dataType = nameMap.get(name);
        if (dataType == null)
        {
            throw new IllegalArgumentException("No SeriesDataType named " + name);
        } else
        {
            return dataType;
        }
    }

    public static Set<SeriesDataType> getAllDataTypes()
    {
        // Returns a fresh immutable copy on each call, in the insertion order of the static block.
        return ImmutableSet.copyOf(nameMap.values());
    }

    public static SampleDataType getCorrespondingSampleDataType(SeriesDataType dataType)
    {
        // Returns null for a type that is not one of the seven registered here.
        return sampleTypeMap.get(dataType);
    }

    public static boolean hasName(String name)
    {
        return nameMap.containsKey(name);
    }

    /**
     * Static initializers run in textual order, so this block sees the constants above already
     * assigned. Placed above them, it would call getName on null.
     */
    static
    {
        ImmutableMap.Builder<String, SeriesDataType> nameBuilder = new ImmutableMap.Builder<>();
        nameBuilder.put(CYCLING_PEDALING_CADENCE.getName(), CYCLING_PEDALING_CADENCE);
        nameBuilder.put(HEART_RATE.getName(), HEART_RATE);
        nameBuilder.put(LOCATION.getName(), LOCATION);
        nameBuilder.put(PACE.getName(), PACE);
        nameBuilder.put(POWER.getName(), POWER);
        nameBuilder.put(SPEED.getName(), SPEED);
        nameBuilder.put(STEPS_CADENCE.getName(), STEPS_CADENCE);
        // Throws IllegalArgumentException if two types share a name, which makes class
        // initialization fail.
        nameMap = nameBuilder.buildOrThrow();
        ImmutableBiMap.Builder<SeriesDataType, SampleDataType> sampleTypeBuilder = new ImmutableBiMap.Builder<>();
        sampleTypeBuilder.put(CYCLING_PEDALING_CADENCE, SampleDataTypes.CYCLING_PEDALING_CADENCE);
        sampleTypeBuilder.put(HEART_RATE, SampleDataTypes.HEART_RATE);
        sampleTypeBuilder.put(LOCATION, SampleDataTypes.LOCATION);
        sampleTypeBuilder.put(PACE, SampleDataTypes.PACE);
        sampleTypeBuilder.put(POWER, SampleDataTypes.POWER);
        sampleTypeBuilder.put(SPEED, SampleDataTypes.SPEED);
        sampleTypeBuilder.put(STEPS_CADENCE, SampleDataTypes.STEPS_CADENCE);
        sampleTypeMap = sampleTypeBuilder.buildOrThrow();
    }
}
