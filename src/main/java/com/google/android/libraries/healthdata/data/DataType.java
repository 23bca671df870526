package com.google.android.libraries.healthdata.data;

import java.util.Set;

/** Data types in Health Data. */
public interface DataType {

  /** Returns the name of the data type. */
  String getName();

  /** Returns all the fields of the data type. */
  Set<Field> getAllFields();

  /** Returns the required fields. */
  Set<Field> getRequiredFields();

  /** Returns the optional fields. */
  Set<Field> getOptionalFields();

  /** Get field from name. */
  Field getFieldFromName(String name);

  /** Definition of DataType of Weight. */
  public static final class WeightDataType extends AbstractDataType implements SampleDataType {
    /**
     * Required, writable, in kilograms, bounded 0 to 1000.
     */
    public final DoubleField weight =
        new DoubleField("weight", "kg", /*isRequired=*/ true, /*readOnly=*/ false, 0, 1000);

    public WeightDataType() {
      super("Weight");
      // initFields runs in the constructor body, after super(...) returns. Java runs field
      // initializers only once the superclass constructor has finished, so weight would still be
      // null if registration happened inside super(...). Every type in this file follows the same
      // order: super(name) first, then initFields.
      initFields(weight);
    }
  }

  /** Definition of DataType of WaistCircumference. */
  public static final class WaistCircumferenceDataType extends AbstractCircumferenceDataType
      implements SampleDataType {

    public WaistCircumferenceDataType() {
      super("WaistCircumference");
      // circumference is not declared in this class; it comes from the superclass.
      // HipCircumferenceDataType registers the same inherited field under its own name.
      initFields(circumference);
    }
  }

  /** Definition of DataType of VO2Max. */
  public static final class Vo2MaxDataType extends AbstractDataType implements SampleDataType {
    /**
     * vo2 is required and bounded 0 to 100. measurementMethod may be left unset.
     */
    public final DoubleField vo2 =
        new DoubleField("vo2", "ml", /*isRequired=*/ true, /*readOnly=*/ false, 0, 100);
    public final EnumField measurementMethod =
        new EnumField(
            "measurementMethod",
            Vo2MaxMeasurementMethod.class,
            /*isRequired=*/ false,
            /*readOnly=*/ false);

    public Vo2MaxDataType() {
      super("Vo2Max");
      initFields(vo2, measurementMethod);
    }
  }

  /** Definition of DataType of TotalEnergy. */
  public static final class TotalEnergyDataType extends AbstractEnergyDataType implements IntervalDataType {

    public TotalEnergyDataType() {
      // The registered name is "TotalEnergyBurned", not the class name. The second argument is
      // false here and in ActiveEnergyDataType, so those two types differ only by name.
      // BasalEnergyDataType is the only energy type that passes true.
      super("TotalEnergyBurned", false);
      initFields(energy);
    }
  }

  /** Definition of DataType of SwimmingStrokes. */
  public static final class SwimmingStrokesDataType extends AbstractDataType
      implements IntervalDataType {
    /**
     * The lower bound is 1, not 0, so a zero count is outside the range. The count is optional,
     * while the stroke type is required.
     */
    public final LongField count =
        new LongField("count", "count", /*isRequired=*/ false, 1, 1000000);
    public final EnumField type =
        new EnumField(
            "type", SwimmingType.class, /*isRequired=*/ true, /*readOnly=*/ false);

    public SwimmingStrokesDataType() {
      super("SwimmingStrokes");
      initFields(count, type);
    }
  }

  /** Definition of DataType of Steps. */
  public static final class StepsDataType extends AbstractCountDataType implements IntervalDataType {

    /**
     * StepsDataType and RepetitionsDataType share the superclass and its count field; only the
     * name passed to super differs.
     */
    public StepsDataType() {
      super("Steps");
      initFields(count);
    }
  }

  /** Definition of DataType of Series of StepsCadence */
  public static final class StepsCadenceSeriesDataType extends AbstractRateDataType
      implements SeriesDataType {

    /**
     * The series and sample forms of StepsCadence share the superclass and the rate field. They
     * differ only in the name and in implementing SeriesDataType rather than SampleDataType.
     * Speed, Power, Pace, HeartRate, Location and CyclingPedalingCadence pair up the same way.
     */
    public StepsCadenceSeriesDataType() {
      super("StepsCadenceSeries");
      initFields(rate);
    }
  }

  /** Definition of DataType of StepsCadence. */
  public static final class StepsCadenceDataType extends AbstractRateDataType implements SampleDataType {

    public StepsCadenceDataType() {
      super("StepsCadence");
      initFields(rate);
    }
  }

  /** Definition of DataType of SpeedSeries. */
  public static final class SpeedSeriesDataType extends AbstractSpeedDataType implements SeriesDataType {

    /**
     * speed comes from the superclass and is the same field that SpeedDataType registers.
     */
    public SpeedSeriesDataType() {
      super("SpeedSeries");
      initFields(speed);
    }
  }

  /** Definition of DataType of Speed. */
  public static final class SpeedDataType extends AbstractSpeedDataType implements SampleDataType {

    public SpeedDataType() {
      super("Speed");
      initFields(speed);
    }
  }

  /** Definition of DataType of SleepStage. */
  public static final class SleepStageDataType extends AbstractDataType
      implements IntervalDataType {
    /**
     * Exactly one stage is required per interval.
     */
    public final EnumField stage =
        new EnumField(
            "stage", SleepStage.class, /*isRequired=*/ true, /*readOnly=*/ false);

    public SleepStageDataType() {
      super("SleepStage");
      initFields(stage);
    }
  }

  /** Definition of DataType of SleepSession. */
  public static final class SleepSessionDataType extends IntervalSampleType
      implements IntervalDataType {

    /**
     * clientId, title and notes come from the superclass. ActivitySessionDataType registers the
     * same three after its own activity type.
     */
    public SleepSessionDataType() {
      super("SleepSession");
      initFields(clientId, title, notes);
    }
  }

  /** Definition of DataType of SexualActivity. */
  public static final class SexualActivityDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * The only field is optional, so a record of this type may carry no field values at all.
     */
    public final EnumField protectionUsed =
        new EnumField(
            "protectionUsed",
            SexualActivityProtection.class,
            /*isRequired=*/ false,
            /*readOnly=*/ false);

    public SexualActivityDataType() {
      super("SexualActivity");
      initFields(protectionUsed);
    }
  }

  /** Definition of DataType of RestingHeartRate. */
  public static final class RestingHeartRateDataType extends AbstractBpmDataType
      implements SampleDataType {

    public RestingHeartRateDataType() {
      super("RestingHeartRate");
      initFields(bpm);
    }
  }

  /** Definition of DataType of RespiratoryRate. */
  public static final class RespiratoryRateDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * Breaths per minute, required, bounded 0 to 1000.
     */
    public final DoubleField rate =
        new DoubleField(
            "rate",
            "count/min",
            /*isRequired=*/ true,
            /*readOnly=*/ false,
            /*minValue=*/ 0,
            /*maxValue=*/ 1000);

    public RespiratoryRateDataType() {
      super("RespiratoryRate");
      initFields(rate);
    }
  }

  /** Definition of DataType of Repetitions. */
  public static final class RepetitionsDataType extends AbstractCountDataType implements IntervalDataType {

    public RepetitionsDataType() {
      super("Repetitions");
      initFields(count);
    }
  }

  /** Definition of DataType of PowerSeries. */
  public static final class PowerSeriesDataType extends AbstractPowerDataType implements SeriesDataType {

    /**
     * power comes from the superclass and is shared with PowerDataType.
     */
    public PowerSeriesDataType() {
      super("PowerSeries");
      initFields(power);
    }
  }

  /** Definition of DataType of Power. */
  public static final class PowerDataType extends AbstractPowerDataType implements SampleDataType {

    public PowerDataType() {
      super("Power");
      initFields(power);
    }
  }

  /** Definition of DataType of PaceSeries. */
  public static final class PaceSeriesDataType extends AbstractPaceDataType implements SeriesDataType {

    /**
     * pace comes from the superclass and is shared with PaceDataType.
     */
    public PaceSeriesDataType() {
      super("PaceSeries");
      initFields(pace);
    }
  }

  /** Definition of DataType of Pace. */
  public static final class PaceDataType extends AbstractPaceDataType implements SampleDataType {

    public PaceDataType() {
      super("Pace");
      initFields(pace);
    }
  }

  /** Definition of DataType of OxygenSaturation. */
  public static final class OxygenSaturationDataType extends PercentageSampleType
      implements SampleDataType {

    /**
     * percentage comes from the superclass and is shared with BodyFatDataType.
     */
    public OxygenSaturationDataType() {
      super("OxygenSaturation");
      initFields(percentage);
    }
  }

  /** Definition of DataType of OvulationTest. */
  public static final class OvulationTestDataType extends AbstractDataType
      implements SampleDataType {
    public final EnumField result =
        new EnumField(
            "result", OvulationTestResult.class, /*isRequired=*/ true, /*readOnly=*/ false);

    public OvulationTestDataType() {
      super("OvulationTest");
      initFields(result);
    }
  }

  /** Definition of DataType of Nutrition. */
  public static final class NutritionDataType extends AbstractDataType implements IntervalDataType {
    /**
     * Every field in this type is optional. All masses are in grams, including vitamins and
     * minerals, so 2 mg of iron is stored as 0.002. Micronutrients and cholesterol are capped at
     * 100 g. Fats, protein, carbohydrate, fiber and sugar are capped at 100000 g.
     */
    public final DoubleField biotin =
        new DoubleField(
            "biotin", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField caffeine =
        new DoubleField(
            "caffeine", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField calcium =
        new DoubleField(
            "calcium", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    /**
     * calories and caloriesFromFat are the only nutrient fields in kcal rather than grams, each
     * capped at 100000.
     */
    public final DoubleField calories =
        new DoubleField(
            "calories", "kcal", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100000.0 /*Kcal*/);
    public final DoubleField caloriesFromFat =
        new DoubleField(
            "caloriesFromFat",
            "kcal",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*Kcal*/);
    public final DoubleField chloride =
        new DoubleField(
            "chloride", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField cholesterol =
        new DoubleField(
            "cholesterol",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100.0 /*grams*/);
    public final DoubleField chromium =
        new DoubleField(
            "chromium", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField copper =
        new DoubleField(
            "copper", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    /**
     * Uses the 100000 g ceiling of the macronutrients, not the 100 g ceiling of the
     * micronutrients.
     */
    public final DoubleField dietaryFiber =
        new DoubleField(
            "dietaryFiber",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField folate =
        new DoubleField(
            "folate", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField folicAcid =
        new DoubleField(
            "folicAcid",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100.0 /*grams*/);
    public final DoubleField iodine =
        new DoubleField(
            "iodine", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField iron =
        new DoubleField(
            "iron", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField magnesium =
        new DoubleField(
            "magnesium", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField manganese =
        new DoubleField(
            "manganese", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField molybdenum =
        new DoubleField(
            "molybdenum",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100.0 /*grams*/);
    public final DoubleField monounsaturatedFat =
        new DoubleField(
            "monounsaturatedFat",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField niacin =
        new DoubleField(
            "niacin", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField pantothenicAcid =
        new DoubleField(
            "pantothenicAcid",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100.0 /*grams*/);
    public final DoubleField phosphorus =
        new DoubleField(
            "phosphorus", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField polyunsaturatedFat =
        new DoubleField(
            "polyunsaturatedFat",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField potassium =
        new DoubleField(
            "potassium", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField protein =
        new DoubleField(
            "protein",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField riboflavin =
        new DoubleField(
            "riboflavin", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField saturatedFat =
        new DoubleField(
            "saturatedFat",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField selenium =
        new DoubleField(
            "selenium", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField sodium =
        new DoubleField(
            "sodium", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField sugar =
        new DoubleField(
            "sugar", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100000.0 /*grams*/);
    public final DoubleField thiamin =
        new DoubleField(
            "thiamin", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField totalCarbohydrate =
        new DoubleField(
            "totalCarbohydrate",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField totalFat =
        new DoubleField(
            "totalFat",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField transFat =
        new DoubleField(
            "transFat",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField unsaturatedFat =
        new DoubleField(
            "unsaturatedFat",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100000.0 /*grams*/);
    public final DoubleField vitaminA =
        new DoubleField(
            "vitaminA", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField vitaminB12 =
        new DoubleField(
            "vitaminB12",
            "grams",
            /*isRequired=*/ false,
            /*readOnly=*/ false,
            0,
            100.0 /*grams*/);
    public final DoubleField vitaminB6 =
        new DoubleField(
            "vitaminB6", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField vitaminC =
        new DoubleField(
            "vitaminC", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField vitaminD =
        new DoubleField(
            "vitaminD", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField vitaminE =
        new DoubleField(
            "vitaminE", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField vitaminK =
        new DoubleField(
            "vitaminK", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);
    public final DoubleField zinc =
        new DoubleField(
            "zinc", "grams", /*isRequired=*/ false, /*readOnly=*/ false, 0, 100.0 /*grams*/);

    /**
     * clientId is declared here, whereas the session types inherit theirs. mealType uses the same
     * MealType enum as BloodGlucoseDataType.
     */
    public final StringField clientId =
        new StringField("clientId", "client ID", /*readOnly=*/ false, /*required=*/ false);
    public final EnumField mealType =
        new EnumField(
            "mealType", MealType.class, /*isRequired=*/ false, /*readOnly=*/ false);

    public NutritionDataType() {
      super("Nutrition");
      // Receives 44 fields: the 42 nutrients, then clientId and mealType. A field declared above
      // but not listed here is not among those passed to initFields.
      initFields(
          biotin,
          caffeine,
          calcium,
          calories,
          caloriesFromFat,
          chloride,
          cholesterol,
          chromium,
          copper,
          dietaryFiber,
          folate,
          folicAcid,
          iodine,
          iron,
          magnesium,
          manganese,
          molybdenum,
          monounsaturatedFat,
          niacin,
          pantothenicAcid,
          phosphorus,
          polyunsaturatedFat,
          potassium,
          protein,
          riboflavin,
          saturatedFat,
          selenium,
          sodium,
          sugar,
          thiamin,
          totalCarbohydrate,
          totalFat,
          transFat,
          unsaturatedFat,
          vitaminA,
          vitaminB6,
          vitaminB12,
          vitaminC,
          vitaminD,
          vitaminE,
          vitaminK,
          zinc,
          clientId,
          mealType);
    }
  }

  /** Definition of DataType of Menstruation. */
  public static final class MenstruationDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * Optional, so a record with no flow value is allowed.
     */
    public final EnumField flow =
        new EnumField(
            "flow", MenstruationFlow.class, /*isRequired=*/ false, /*readOnly=*/ false);

    public MenstruationDataType() {
      super("Menstruation");
      initFields(flow);
    }
  }

  /** Definition of DataType of LocationSeries. */
  public static final class LocationSeriesDataType extends AbstractLocationDataType
      implements SeriesDataType {

    public LocationSeriesDataType() {
      super("LocationSeries");
      // The four location fields come from the superclass, in the same order as LocationDataType
      // uses.
      initFields(latitude, longitude, altitude, accuracy);
    }
  }

  /** Definition of DataType of Location. */
  public static final class LocationDataType extends AbstractLocationDataType implements SampleDataType {

    public LocationDataType() {
      super("Location");
      initFields(latitude, longitude, altitude, accuracy);
    }
  }

  /** Definition of DataType of LeanBodyMass. */
  public static final class LeanBodyMassDataType extends MassSampleType implements SampleDataType {

    /**
     * mass comes from the superclass and is shared with BoneMassDataType.
     */
    public LeanBodyMassDataType() {
      super("LeanBodyMass");
      initFields(mass);
    }
  }

  /** Definition of DataType of Hydration. */
  public static final class HydrationDataType extends AbstractDataType implements IntervalDataType {
    /**
     * Liters, required, bounded 0 to 100; 500 ml is stored as 0.5.
     */
    public final DoubleField volume =
        new DoubleField(
            "volume", "liters", /*isRequired=*/ true, /*readOnly=*/ false, /*minValue=*/ 0,
            /*maxValue=*/ 100.0);

    public HydrationDataType() {
      super("Hydration");
      initFields(volume);
    }
  }

  /** Definition of DataType of HRVTinn. */
  public static final class HrvTinnDataType extends AbstractHrvDataType
      implements SampleDataType {

    /**
     * The nine HRV types share the superclass and its hrv field, and differ only by name. Each
     * registered name is spelled out as "HeartRateVariability..." although the class name uses
     * "Hrv".
     */
    public HrvTinnDataType() {
      super("HeartRateVariabilityTinn");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVSdsd. */
  public static final class HrvSdsdDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvSdsdDataType() {
      super("HeartRateVariabilitySdsd");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVSdnn. */
  public static final class HrvSdnnDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvSdnnDataType() {
      super("HeartRateVariabilitySdnn");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVSdnnIndex. */
  public static final class HrvSdnnIndexDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvSdnnIndexDataType() {
      super("HeartRateVariabilitySdnnIndex");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVSdann. */
  public static final class HrvSdannDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvSdannDataType() {
      super("HeartRateVariabilitySdann");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVSd2. */
  public static final class HrvSd2DataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvSd2DataType() {
      super("HeartRateVariabilitySd2");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVS. */
  public static final class HrvSDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvSDataType() {
      super("HeartRateVariabilityS");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVRmssd. */
  public static final class HrvRmssdDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvRmssdDataType() {
      super("HeartRateVariabilityRmssd");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HRVDifferentialIndex. */
  public static final class HrvDifferentialIndexDataType extends AbstractHrvDataType
      implements SampleDataType {

    public HrvDifferentialIndexDataType() {
      super("HeartRateVariabilityDifferentialIndex");
      initFields(hrv);
    }
  }

  /** Definition of DataType of HipCircumference. */
  public static final class HipCircumferenceDataType extends AbstractCircumferenceDataType
      implements SampleDataType {

    public HipCircumferenceDataType() {
      super("HipCircumference");
      initFields(circumference);
    }
  }

  /** Definition of DataType of Height. */
  public static final class HeightDataType extends AbstractDataType implements SampleDataType {
    /**
     * Meters with a 3.0 ceiling, so 180 cm is stored as 1.8.
     */
    public final DoubleField height =
        new DoubleField(
            "height", "meters", /*isRequired=*/ true, /*readOnly=*/ false, 0, 3.0 /*meters*/);

    public HeightDataType() {
      super("Height");
      initFields(height);
    }
  }

  /** Definition of DataType of HeartRateSeries. */
  public static final class HeartRateSeriesDataType extends AbstractBpmDataType
      implements SeriesDataType {

    public HeartRateSeriesDataType() {
      super("HeartRateSeries");
      initFields(bpm);
    }
  }

  /** Definition of DataType of HeartRate. */
  public static final class HeartRateDataType extends AbstractBpmDataType implements SampleDataType {

    public HeartRateDataType() {
      super("HeartRate");
      initFields(bpm);
    }
  }

  /** Definition of DataType of Gender. */
  public static final class GenderDataType extends AbstractDataType implements SampleDataType {
    /**
     * Required and marked read-only, unlike most fields here.
     */
    public final EnumField gender =
        new EnumField("gender", GenderType.class, /*isRequired=*/ true, /*readOnly=*/ true);

    public GenderDataType() {
      super("Gender");
      initFields(gender);
    }

    /**
     * Converts a string into GenderType format.
     *
     * <p>This method only converts to the return types when there is an exact match. Any other
     * input string is returned as {@code unspecified}.
     *
     * @param genderString the string representation of gender type.
     * @return a string that matches the enum.
     */
    public static String stringToGenderType(String genderString) {
      // The match is exact and case-sensitive. "female" maps to "female", but "Female" or " male"
      // maps to "unspecified". A null argument throws NullPointerException, because switching on a
      // null String does.
      switch(genderString){
        case "female":{
          return "female";
        }
        case "male":{
          return "male";
        }
        default:{
          return "unspecified";
        }
      }
    }
  }

  /** Definition of DataType of FloorsClimbed. */
  public static final class FloorsClimbedDataType extends AbstractDataType
      implements IntervalDataType {
    /**
     * A double, so fractional values such as 2.5 floors are within the 0 to 10000000 range.
     */
    public final DoubleField floors =
        new DoubleField(
            "floors", "floors", /*isRequired=*/ true, /*readOnly=*/ false, 0, 10000000.0);

    public FloorsClimbedDataType() {
      super("FloorsClimbed");
      initFields(floors);
    }
  }

  /** Definition of DataType of ElevationGained. */
  public static final class ElevationGainedDataType extends AbstractDataType
      implements IntervalDataType {
    /**
     * Meters; the 1000000 ceiling equals 1000 km.
     */
    public final DoubleField elevation =
        new DoubleField(
            "elevation", "meters", /*isRequired=*/ true, /*readOnly=*/ false, 0, 1000000.0);

    public ElevationGainedDataType() {
      super("ElevationGained");
      initFields(elevation);
    }
  }

  /** Definition of DataType of Distance. */
  public static final class DistanceDataType extends AbstractDataType implements IntervalDataType {
    /**
     * Meters; the 1000000 ceiling equals 1000 km.
     */
    public final DoubleField distance =
        new DoubleField(
            "distance", "meters", /*isRequired=*/ true, /*readOnly=*/ false, 0, 1000000.0);

    public DistanceDataType() {
      super("Distance");
      initFields(distance);
    }
  }

  /** Definition of DataType of DateOfBirth. */
  public static final class DateOfBirthDataType extends AbstractDataType implements SampleDataType {
    /**
     * Only year is required; month and day may be absent. All three are marked read-only.
     */
    public final LongField year =
        new LongField(
            "year", "year", /*isRequired=*/ true, /*readOnly=*/ true, 1800, 3000);
    public final LongField month =
        new LongField(
            "month", "month", /*isRequired=*/ false, /*readOnly=*/ true, 1, 12);
    /**
     * Each bound stands alone. For example, month 2 with day 31 lies inside both the 1 to 12 and
     * the 1 to 31 ranges.
     */
    public final LongField day =
        new LongField(
            "day", "day", /*isRequired=*/ false, /*readOnly=*/ true, 1, 31);

    public DateOfBirthDataType() {
      super("DateOfBirth");
      initFields(year, month, day);
    }
  }

  /** Definition of DataType of CyclingPedalingCadenceSeries. */
  public static final class CyclingPedalingCadenceSeriesDataType extends AbstractRpmDataType
      implements SeriesDataType {

    /**
     * rpm comes from the superclass and is shared with CyclingPedalingCadenceDataType.
     */
    public CyclingPedalingCadenceSeriesDataType() {
      super("CyclingPedalingCadenceSeries");
      initFields(rpm);
    }
  }

  /** Definition of DataType of CyclingPedalingCadence. */
  public static final class CyclingPedalingCadenceDataType extends AbstractRpmDataType
      implements SampleDataType {

    public CyclingPedalingCadenceDataType() {
      super("CyclingPedalingCadence");
      initFields(rpm);
    }
  }

  /** Definition of DataType of CervicalPosition. */
  public static final class CervicalPositionDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * All three fields are optional, so a record may set any subset of them.
     */
    public final EnumField position =
        new EnumField(
            "position", CervicalPosition.class, /*isRequired=*/ false, /*readOnly=*/ false);
    public final EnumField dilation =
        new EnumField(
            "dilation", CervicalDilation.class, /*isRequired=*/ false, /*readOnly=*/ false);
    public final EnumField firmness =
        new EnumField(
            "firmness", CervicalFirmness.class, /*isRequired=*/ false, /*readOnly=*/ false);

    public CervicalPositionDataType() {
      super("CervicalPosition");
      initFields(position, dilation, firmness);
    }
  }
  /** Definition of DataType of CervicalMucus. */
  public static final class CervicalMucusDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * Both fields are optional.
     */
    public final EnumField texture =
        new EnumField(
            "texture",
            CervicalMucusTexture.class,
            /*isRequired=*/ false,
            /*readOnly=*/ false);
    public final EnumField amount =
        new EnumField(
            "amount", CervicalMucusAmount.class, /*isRequired=*/ false, /*readOnly=*/ false);

    public CervicalMucusDataType() {
      super("CervicalMucus");
      initFields(texture, amount);
    }
  }

  /** Definition of DataType of BoneMass. */
  public static final class BoneMassDataType extends MassSampleType implements SampleDataType {

    /**
     * mass comes from the superclass and is shared with LeanBodyMassDataType.
     */
    public BoneMassDataType() {
      super("BoneMass");
      initFields(mass);
    }
  }

  /** Definition of DataType of BodyTemperature. */
  public static final class BodyTemperatureDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * Degrees Celsius, bounded 0 to 100; only temperature is required.
     */
    public final DoubleField temperature =
        new DoubleField(
            "temperature",
            "degrees Celsius",
            /*isRequired=*/ true,
            /*readOnly=*/ false,
            /*minValue=*/ 0,
            /*maxValue=*/ 100);
    public final EnumField measurementLocation =
        new EnumField(
            "measurementLocation",
            BodyTemperatureMeasurementLocation.class,
            /*isRequired=*/ false,
            /*readOnly=*/ false);

    public BodyTemperatureDataType() {
      super("BodyTemperature");
      initFields(temperature, measurementLocation);
    }
  }

  /** Definition of DataType of BodyFat. */
  public static final class BodyFatDataType extends PercentageSampleType implements SampleDataType {

    public BodyFatDataType() {
      super("BodyFat");
      initFields(percentage);
    }
  }

  /** Definition of DataType of BloodPressure. */
  public static final class BloodPressureDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * Systolic is bounded 20 to 200 and diastolic 10 to 180. Each range is checked on its own
     * field, and neither is defined relative to the other.
     */
    public final DoubleField systolic =
        new DoubleField(
            "systolic",
            "mmHg",
            /*isRequired=*/ true,
            /*readOnly=*/ false,
            /*minValue=*/ 20,
            /*maxValue=*/ 200);
    public final DoubleField diastolic =
        new DoubleField(
            "diastolic",
            "mmHg",
            /*isRequired=*/ true,
            /*readOnly=*/ false,
            /*minValue=*/ 10,
            /*maxValue=*/ 180);
    public final EnumField bodyPosition =
        new EnumField(
            "bodyPosition", BodyPosition.class, /*isRequired=*/ false, /*readOnly=*/ false);
    public final EnumField measurementLocation =
        new EnumField(
            "measurementLocation",
            BloodPressureMeasurementLocation.class,
            /*isRequired=*/ false,
            /*readOnly=*/ false);

    public BloodPressureDataType() {
      super("BloodPressure");
      initFields(systolic, diastolic, bodyPosition, measurementLocation);
    }
  }

  /** Definition of DataType of BloodGlucose. */
  public static final class BloodGlucoseDataType extends AbstractDataType implements SampleDataType {
    /**
     * mmol/L, required, bounded 0 to 50. The three enum fields after it are optional.
     */
    public final DoubleField level =
        new DoubleField(
            "level",
            "mmol/L",
            /*isRequired=*/ true,
            /*readOnly=*/ false,
            /*minValue=*/ 0,
            /*maxValue=*/ 50);
    public final EnumField specimenSource =
        new EnumField(
            "specimenSource", SpecimenSource.class, /*isRequired=*/ false, /*readOnly=*/ false);
    public final EnumField mealType =
        new EnumField("mealType", MealType.class, /*isRequired=*/ false, /*readOnly=*/ false);
    public final EnumField relationToMeal =
        new EnumField(
            "relationToMeal", RelationToMeal.class, /*isRequired=*/ false, /*readOnly=*/ false);

    public BloodGlucoseDataType() {
      super("BloodGlucose");
      initFields(level, specimenSource, mealType, relationToMeal);
    }
  }

  /** Definition of DataType of BasalMetabolicRate. */
  public static final class BasalMetabolicRateDataType extends AbstractDataType
      implements SampleDataType {
    /**
     * kcal, required, bounded 0 to 10000.
     */
    public final DoubleField bmr =
        new DoubleField(
            "bmr",
            "kcal",
            /*isRequired=*/ true,
            /*readOnly=*/ false,
            /*minValue=*/ 0,
            /*maxValue=*/ 10000);

    public BasalMetabolicRateDataType() {
      super("BasalMetabolicRate");
      initFields(bmr);
    }
  }

  /** Definition of DataType of BasalEnergy. */
  public static final class BasalEnergyDataType extends AbstractEnergyDataType implements IntervalDataType {

    public BasalEnergyDataType() {
      // Same superclass and energy field as the other energy types; only this one passes true.
      super("BasalEnergyBurned", true);
      initFields(energy);
    }
  }

  /** Definition of DataType of ActiveTime. */
  public static final class ActiveTimeDataType extends AbstractDataType implements IntervalDataType {
    /**
     * No minimum or maximum is given, unlike the other numeric fields in this file. The unit is
     * milliseconds, so one minute is 60000.
     */
    public final LongField time =
        new LongField(
            "time",
            "ms",
            /*isRequired=*/ true,
            /*readOnly=*/ true);

    public ActiveTimeDataType() {
      super("ActiveTime");
      initFields(time);
    }
  }

  /** Definition of DataType of ActivitySession. */
  public static final class ActivitySessionDataType extends IntervalSampleType
      implements IntervalDataType {
    /**
     * The Java member is type, but the field's name string is "activityType".
     */
    public final EnumField type =
        new EnumField(
            "activityType", ActivityType.class, /*isRequired=*/ true, /*readOnly=*/ false);

    public ActivitySessionDataType() {
      super("ActivitySession");
      initFields(type, clientId, title, notes);
    }
  }

  /** Definition of DataType of ActivityLap. */
  public static final class ActivityLapDataType extends AbstractDataType
      implements IntervalDataType {
    /**
     * Optional and in meters; the 1000000 ceiling equals 1000 km.
     */
    public final DoubleField length =
        new DoubleField(
            "length", "meters", /*isRequired=*/ false, /*readOnly=*/ false, 0, 1000000.0);

    public ActivityLapDataType() {
      super("ActivityLap");
      initFields(length);
    }
  }

  /** Definition of DataType of ActivityEvent. */
  public static final class ActivityEventDataType extends AbstractDataType
      implements IntervalDataType {
    /**
     * The Java member is type, but the field's name string is "eventType".
     */
    public final EnumField type =
        new EnumField(
            "eventType", ActivityEventType.class, /*isRequired=*/ true, /*readOnly=*/ false);

    public ActivityEventDataType() {
      super("ActivityEvent");
      initFields(type);
    }
  }

  /** Definition of DataType of ActiveEnergy. */
  public static final class ActiveEnergyDataType extends AbstractEnergyDataType
      implements IntervalDataType {
    public ActiveEnergyDataType() {
      // Same superclass, flag and field as TotalEnergyDataType; only the registered name differs.
      super("ActiveEnergyBurned", false);
      initFields(energy);
    }
  }
}
