/*
 * Holds one shared instance of each interval data type and an immutable name-to-instance map, so a
 * type name (for example one read back from a parcel) can be turned into that same instance. The
 * map is filled in the static block; Java initializes static fields in textual order, so every
 * constant already exists when the block calls getName on it. fromName is the strict lookup that
 * throws, containsName is the check that does not throw, and getAllDataTypes exposes the map's
 * values as a set.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/** A collection of data types representing a period of time with a known start and end. */
public final class IntervalDataTypes {

  public static final DataType.ActiveEnergyDataType ACTIVE_ENERGY_BURNED =
      new DataType.ActiveEnergyDataType();
  public static final DataType.ActiveTimeDataType ACTIVE_TIME =
      new DataType.ActiveTimeDataType();
  public static final DataType.ActivityEventDataType ACTIVITY_EVENT = new DataType.ActivityEventDataType();
  public static final DataType.ActivityLapDataType ACTIVITY_LAP = new DataType.ActivityLapDataType();
  public static final DataType.ActivitySessionDataType ACTIVITY_SESSION = new DataType.ActivitySessionDataType();
  public static final DataType.BasalEnergyDataType BASAL_ENERGY_BURNED =
      new DataType.BasalEnergyDataType();
  public static final DataType.DistanceDataType DISTANCE = new DataType.DistanceDataType();
  public static final DataType.ElevationGainedDataType ELEVATION_GAINED =
      new DataType.ElevationGainedDataType();
  public static final DataType.FloorsClimbedDataType FLOORS_CLIMBED =
      new DataType.FloorsClimbedDataType();
  public static final DataType.HydrationDataType HYDRATION = new DataType.HydrationDataType();
  public static final DataType.NutritionDataType NUTRITION = new DataType.NutritionDataType();
  public static final DataType.RepetitionsDataType REPETITIONS = new DataType.RepetitionsDataType();
  public static final DataType.SleepSessionDataType SLEEP_SESSION = new DataType.SleepSessionDataType();
  public static final DataType.SleepStageDataType SLEEP_STAGE = new DataType.SleepStageDataType();
  public static final DataType.StepsDataType STEPS = new DataType.StepsDataType();
  public static final DataType.SwimmingStrokesDataType SWIMMING_STROKES =
      new DataType.SwimmingStrokesDataType();
  public static final DataType.TotalEnergyDataType TOTAL_ENERGY_BURNED =
      new DataType.TotalEnergyDataType();

  /**
   * Keys are the values returned by each type's getName, so lookups depend on those names being
   * distinct; Guava's ImmutableMap keeps entries in insertion order.
   */
  public static final ImmutableMap<String, IntervalDataType> typesByName;

  static {
    // The put order below sets the iteration order of typesByName and therefore of
    // getAllDataTypes.
    ImmutableMap.Builder<String, IntervalDataType> builder = new ImmutableMap.Builder<>();
    builder.put(ACTIVE_ENERGY_BURNED.getName(), ACTIVE_ENERGY_BURNED);
    builder.put(ACTIVE_TIME.getName(), ACTIVE_TIME);
    builder.put(ACTIVITY_EVENT.getName(), ACTIVITY_EVENT);
    builder.put(ACTIVITY_LAP.getName(), ACTIVITY_LAP);
    builder.put(ACTIVITY_SESSION.getName(), ACTIVITY_SESSION);
    builder.put(BASAL_ENERGY_BURNED.getName(), BASAL_ENERGY_BURNED);
    builder.put(DISTANCE.getName(), DISTANCE);
    builder.put(ELEVATION_GAINED.getName(), ELEVATION_GAINED);
    builder.put(FLOORS_CLIMBED.getName(), FLOORS_CLIMBED);
    builder.put(HYDRATION.getName(), HYDRATION);
    builder.put(NUTRITION.getName(), NUTRITION);
    builder.put(REPETITIONS.getName(), REPETITIONS);
    builder.put(SLEEP_STAGE.getName(), SLEEP_STAGE);
    builder.put(SLEEP_SESSION.getName(), SLEEP_SESSION);
    builder.put(STEPS.getName(), STEPS);
    builder.put(SWIMMING_STROKES.getName(), SWIMMING_STROKES);
    builder.put(TOTAL_ENERGY_BURNED.getName(), TOTAL_ENERGY_BURNED);

    // buildOrThrow throws IllegalArgumentException if two types report the same name, which makes
    // class initialization fail rather than silently dropping a type.
    typesByName = builder.buildOrThrow();
  }

  /** Returns the {@link IntervalDataType} with the given {@code name}. */
  public static IntervalDataType fromName(String name) {
    // Absent names come back as null from the map, which is turned into an exception below instead
    // of being returned.
    IntervalDataType dataType = typesByName.get(name);
    if (dataType == null) {
      // The message carries the name that was asked for, so a bad name from a parcel or a caller
      // shows up in the error.
      throw new IllegalArgumentException("No IntervalDataType named " + name);
    }
    return dataType;
  }

  /** Returns all supported interval data types. */
  public static Set<IntervalDataType> getAllDataTypes() {
    // A new ImmutableSet is built on each call, so callers cannot change it; it keeps the map's
    // insertion order.
    return ImmutableSet.copyOf(typesByName.values());
  }

  /** Returns {@code true} if the name is associated with a known interval type, {@code false} otherwise. */
  public static boolean containsName(String name) {
    // Lets callers test a name before fromName, which would throw for an unknown name.
    return typesByName.containsKey(name);
  }

}
