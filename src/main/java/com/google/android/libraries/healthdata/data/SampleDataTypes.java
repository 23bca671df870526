/*
 * Defines one shared instance of every sample data type and indexes them by name, so a type name
 * from a parcel or a caller can be turned back into the same constant object. The static block
 * runs after all constant fields are initialised and builds an immutable name map from them.
 * fromName, hasName and getAllDataTypes all read that map, while getCorrespondingSeriesDataType
 * looks the type up in SeriesDataTypes instead. A new constant can be found by name only once it
 * also has a put line in the static block.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/** Container class for the defined {@link SampleDataType} constants. */
public final class SampleDataTypes {
    /**
     * Each constant is created once when the class initialises; fromName returns these same
     * objects, so a type rebuilt from its name is the identical instance to the constant here.
     */
    public static final DataType.BasalMetabolicRateDataType BASAL_METABOLIC_RATE = new DataType.BasalMetabolicRateDataType();
    
    public static final DataType.BloodGlucoseDataType BLOOD_GLUCOSE = new DataType.BloodGlucoseDataType();
    
    public static final DataType.BloodPressureDataType BLOOD_PRESSURE = new DataType.BloodPressureDataType();
    
    public static final DataType.BodyFatDataType BODY_FAT = new DataType.BodyFatDataType();
    
    public static final DataType.BodyTemperatureDataType BODY_TEMPERATURE = new DataType.BodyTemperatureDataType();
    
    public static final DataType.BoneMassDataType BONE_MASS = new DataType.BoneMassDataType();
    
    public static final DataType.CervicalMucusDataType CERVICAL_MUCUS = new DataType.CervicalMucusDataType();
    
    public static final DataType.CervicalPositionDataType CERVICAL_POSITION = new DataType.CervicalPositionDataType();
    
    public static final DataType.CyclingPedalingCadenceDataType CYCLING_PEDALING_CADENCE = new DataType.CyclingPedalingCadenceDataType();
    
    public static final DataType.DateOfBirthDataType DATE_OF_BIRTH = new DataType.DateOfBirthDataType();
    
    public static final DataType.GenderDataType GENDER = new DataType.GenderDataType();
    
    public static final DataType.HeartRateDataType HEART_RATE = new DataType.HeartRateDataType();
    
    public static final DataType.HeightDataType HEIGHT = new DataType.HeightDataType();
    
    public static final DataType.HipCircumferenceDataType HIP_CIRCUMFERENCE = new DataType.HipCircumferenceDataType();

    /**
     * Like every other constant, each heart-rate-variability type below needs its own put line in
     * the static block to be found by name, and a name no other type uses, since a repeated name
     * makes the map build throw.
     */
    public static final DataType.HrvDifferentialIndexDataType HRV_DIFFERENTIAL_INDEX = new DataType.HrvDifferentialIndexDataType();

    public static final DataType.HrvRmssdDataType HRV_RMSSD = new DataType.HrvRmssdDataType();

    public static final DataType.HrvSDataType HRV_S = new DataType.HrvSDataType();

    public static final DataType.HrvSd2DataType HRV_SD2 = new DataType.HrvSd2DataType();

    public static final DataType.HrvSdannDataType HRV_SDANN = new DataType.HrvSdannDataType();

    public static final DataType.HrvSdnnIndexDataType HRV_SDNN_INDEX = new DataType.HrvSdnnIndexDataType();

    public static final DataType.HrvSdnnDataType HRV_SDNN = new DataType.HrvSdnnDataType();

    public static final DataType.HrvSdsdDataType HRV_SDSD = new DataType.HrvSdsdDataType();

    public static final DataType.HrvTinnDataType HRV_TINN = new DataType.HrvTinnDataType();

    public static final DataType.LeanBodyMassDataType LEAN_BODY_MASS = new DataType.LeanBodyMassDataType();

    public static final DataType.LocationDataType LOCATION = new DataType.LocationDataType();

    public static final DataType.MenstruationDataType MENSTRUATION = new DataType.MenstruationDataType();

    public static final DataType.OvulationTestDataType OVULATION_TEST = new DataType.OvulationTestDataType();

    public static final DataType.OxygenSaturationDataType OXYGEN_SATURATION = new DataType.OxygenSaturationDataType();

    public static final DataType.PaceDataType PACE = new DataType.PaceDataType();

    public static final DataType.PowerDataType POWER = new DataType.PowerDataType();

    public static final DataType.RespiratoryRateDataType RESPIRATORY_RATE = new DataType.RespiratoryRateDataType();

    public static final DataType.RestingHeartRateDataType RESTING_HEART_RATE = new DataType.RestingHeartRateDataType();

    public static final DataType.SexualActivityDataType SEXUAL_ACTIVITY = new DataType.SexualActivityDataType();

    public static final DataType.SpeedDataType SPEED = new DataType.SpeedDataType();

    public static final DataType.StepsCadenceDataType STEPS_CADENCE = new DataType.StepsCadenceDataType();

    public static final DataType.Vo2MaxDataType VO2_MAX = new DataType.Vo2MaxDataType();

    public static final DataType.WaistCircumferenceDataType WAIST_CIRCUMFERENCE = new DataType.WaistCircumferenceDataType();

    public static final DataType.WeightDataType WEIGHT = new DataType.WeightDataType();

    /**
     * Keyed by getName() of each constant; immutable, and iterates in the order the static block
     * put the entries.
     */
    public static final ImmutableMap<String, SampleDataType> typesByName;

    /**
     * A plain map lookup: an unknown name and a null name both miss, because ImmutableMap.get
     * returns null for a null key, and both end in IllegalArgumentException; callers that must not
     * throw can check hasName first.
     */
    public static SampleDataType fromName(String name) {
        final SampleDataType dataType = typesByName.get(name);
        if (dataType != null) {
            return dataType;
        }
        // An empty name gives just the prefix.
        throw new IllegalArgumentException("No SampleDataType named " + name);
    }

    /**
     * Copies the map's values into an immutable set that keeps their insertion order, starting
     * with BASAL_METABOLIC_RATE and ending with WEIGHT.
     */
    public static Set<SampleDataType> getAllDataTypes() {
        return ImmutableSet.copyOf(typesByName.values());
    }

    /**
     * Reverses SeriesDataTypes.sampleTypeMap, which is keyed by series type, and returns the key
     * whose entry points at dataType; the result is cast, so that key must be a SeriesDataType.
     */
    public static SeriesDataType getCorrespondingSeriesDataType(SampleDataType dataType) {
        return (SeriesDataType) SeriesDataTypes.sampleTypeMap.inverse().get(dataType);
    }

    /**
     * Same lookup as fromName without the exception, so an unknown or null name gives false.
     */
    public static boolean hasName(String name) {
        return typesByName.containsKey(name);
    }

    // Index every sample data type by its name.
    static {
        // Static initialisers run in source order, so by this point every constant above is set;
        // moving this block above them would call getName() on null fields.
        ImmutableMap.Builder mapBuilder = new ImmutableMap.Builder<>();
        // Put order fixes the map's iteration order and hence the order in which getAllDataTypes
        // returns the types.
        mapBuilder.put(BASAL_METABOLIC_RATE.getName(), BASAL_METABOLIC_RATE);
        mapBuilder.put(BLOOD_GLUCOSE.getName(), BLOOD_GLUCOSE);
        mapBuilder.put(BLOOD_PRESSURE.getName(), BLOOD_PRESSURE);
        mapBuilder.put(BODY_FAT.getName(), BODY_FAT);
        mapBuilder.put(BODY_TEMPERATURE.getName(), BODY_TEMPERATURE);
        mapBuilder.put(BONE_MASS.getName(), BONE_MASS);
        mapBuilder.put(CERVICAL_MUCUS.getName(), CERVICAL_MUCUS);
        mapBuilder.put(CERVICAL_POSITION.getName(), CERVICAL_POSITION);
        mapBuilder.put(CYCLING_PEDALING_CADENCE.getName(), CYCLING_PEDALING_CADENCE);
        mapBuilder.put(DATE_OF_BIRTH.getName(), DATE_OF_BIRTH);
        mapBuilder.put(GENDER.getName(), GENDER);
        mapBuilder.put(HEART_RATE.getName(), HEART_RATE);
        mapBuilder.put(HEIGHT.getName(), HEIGHT);
        mapBuilder.put(HIP_CIRCUMFERENCE.getName(), HIP_CIRCUMFERENCE);
        mapBuilder.put(HRV_DIFFERENTIAL_INDEX.getName(), HRV_DIFFERENTIAL_INDEX);
        mapBuilder.put(HRV_RMSSD.getName(), HRV_RMSSD);
        mapBuilder.put(HRV_S.getName(), HRV_S);
        mapBuilder.put(HRV_SD2.getName(), HRV_SD2);
        mapBuilder.put(HRV_SDANN.getName(), HRV_SDANN);
        mapBuilder.put(HRV_SDNN_INDEX.getName(), HRV_SDNN_INDEX);
        mapBuilder.put(HRV_SDNN.getName(), HRV_SDNN);
        mapBuilder.put(HRV_SDSD.getName(), HRV_SDSD);
        mapBuilder.put(HRV_TINN.getName(), HRV_TINN);
        mapBuilder.put(LEAN_BODY_MASS.getName(), LEAN_BODY_MASS);
        mapBuilder.put(LOCATION.getName(), LOCATION);
        mapBuilder.put(MENSTRUATION.getName(), MENSTRUATION);
        mapBuilder.put(OVULATION_TEST.getName(), OVULATION_TEST);
        mapBuilder.put(OXYGEN_SATURATION.getName(), OXYGEN_SATURATION);
        mapBuilder.put(PACE.getName(), PACE);
        mapBuilder.put(POWER.getName(), POWER);
        mapBuilder.put(RESPIRATORY_RATE.getName(), RESPIRATORY_RATE);
        mapBuilder.put(RESTING_HEART_RATE.getName(), RESTING_HEART_RATE);
        mapBuilder.put(SEXUAL_ACTIVITY.getName(), SEXUAL_ACTIVITY);
        mapBuilder.put(SPEED.getName(), SPEED);
        mapBuilder.put(STEPS_CADENCE.getName(), STEPS_CADENCE);
        mapBuilder.put(VO2_MAX.getName(), VO2_MAX);
        mapBuilder.put(WAIST_CIRCUMFERENCE.getName(), WAIST_CIRCUMFERENCE);
        mapBuilder.put(WEIGHT.getName(), WEIGHT);
        // buildOrThrow throws IllegalArgumentException if two constants report the same name, so
        // the class fails to initialise rather than letting one type hide another.
        typesByName = mapBuilder.buildOrThrow();
    }
}
