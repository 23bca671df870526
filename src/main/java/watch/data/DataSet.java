/*
 * Holds three fixed lookup tables that map each DataSourceKey to a DataValue. defaultValues
 * carries zero, false or empty placeholders plus a few fixed strings. sampleValues carries
 * non-zero preview figures. minimalValues carries two zeroed keys. getValue reads from
 * defaultValues or sampleValues depending on its flag and falls back to a zero value when a key is
 * absent, while getKeys exposes only the key set of minimalValues. All three tables are filled
 * once during static class initialization, in textual order, and wrapped as unmodifiable, so
 * callers share them directly. Device fields and several sample timestamps are captured at that
 * moment and stay fixed afterwards.
 */
package watch.data;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static watch.data.DataSourceKey.*;

/**
 * The annotation only silences IDE and compiler inspections; it has no effect on how the tables
 * are built or read.
 */
@SuppressWarnings({"PointlessArithmeticExpression", "unused"})
public class DataSet {

    // Converts wall-clock milliseconds to whole seconds by integer division, which truncates
    // rather than rounds: 1234999 ms gives 1234, not 1235. The result is a long, while most
    // timestamp entries in the tables use int literals.
    public static long currentTimeSeconds() {
        // The 1000L literal keeps the division in long arithmetic. This reads wall time, not a
        // monotonic clock, so the value can jump if the device clock is changed.
        return System.currentTimeMillis() / 1000L;
    }

    // Looks key up in sampleValues when sampleValue is true, otherwise in defaultValues;
    // minimalValues is never consulted here. A missing key does not throw: the lookup yields null,
    // a warning is logged and a zero-valued DataValue is returned, so the result is never null.
    public static DataValue getValue(DataSourceKey key, boolean sampleValue) {
        // The table is picked before the lookup so the same fallback path serves both; a key
        // present in only one table falls back only when the other table is selected.
        Map<DataSourceKey, DataValue> map = sampleValue ? sampleValues : defaultValues;
        DataValue dataValue = map.get(key);
        // A null key also ends up here, because HashMap.get accepts null and simply finds no
        // entry.
        if (dataValue == null) {
            // The key is logged through its toString, so a missing entry is visible in the log
            // without failing the caller.
            Log.w("Watch:DataSet", "getCurrentValue: no default value for " + key);
            // A new object is built on every miss and is not stored in the map, so repeated misses
            // for the same key log and allocate each time. The int constructor is used whatever
            // type the key normally carries in the tables.
            dataValue = new DataValue(0);
        }
        return dataValue;
    }

    // Only the keys registered in minimalValues come back, not the much larger key sets of
    // defaultValues or sampleValues. Their order follows HashMap iteration, not the order of the
    // put calls, so callers must not rely on it. Each call builds a new list, so sorting or
    // editing it leaves the table untouched.
    public static List<DataSourceKey> getKeys() {
        // returns a copy of the keys of minimalValues
        return new ArrayList<>(minimalValues.keySet());
    }

    // immutable map
    public static final Map<DataSourceKey, DataValue> defaultValues = Collections.unmodifiableMap(new HashMap<DataSourceKey, DataValue>() {{
        // The map is filled by an instance initializer on an anonymous HashMap subclass and then
        // wrapped by Collections.unmodifiableMap, so any later put or remove through the field
        // throws UnsupportedOperationException. Each put runs once, during class initialization;
        // if a key were listed twice, the later put would silently replace the earlier one.
        put(MILLISECOND, new DataValue(0));
        // The literal's type chooses which DataValue constructor runs: 0.0f for fractional
        // quantities such as this one, 0 for whole counts, false for flags, and string literals
        // for text.
        put(SECOND_MILLISECOND, new DataValue(0.0f));
        // Timestamps default to 0 in this table, whereas sampleValues fills several of them from
        // the current time.
        put(UTC_TIMESTAMP, new DataValue(0));
        put(SECOND, new DataValue(0));
        put(SECONDS_IN_DAY, new DataValue(0));
        put(MINUTE_SECOND, new DataValue(0.0f));
        put(MINUTE, new DataValue(0));
        put(HOUR_0_11_MINUTE, new DataValue(0.0f));
        put(HOUR_1_12_MINUTE, new DataValue(0.0f));
        put(HOUR_0_23_MINUTE, new DataValue(0.0f));
        put(HOUR_1_24_MINUTE, new DataValue(0.0f));
        put(HOUR_0_11, new DataValue(0));
        put(HOUR_1_12, new DataValue(0));
        put(HOUR_0_23, new DataValue(0));
        put(HOUR_1_24, new DataValue(0));
        put(DAY_HOUR, new DataValue(0.0f));
        put(DAY_0_30_HOUR, new DataValue(0.0f));
        put(DAY, new DataValue(0));
        put(DAY_0_30, new DataValue(0));
        put(MONTH_DAY, new DataValue(0.0f));
        put(MONTH_0_11_DAY, new DataValue(0.0f));
        put(YEAR_MONTH_DAY, new DataValue(0.0f));
        put(DAY_OF_WEEK, new DataValue(0));
        put(DAYS_IN_MONTH, new DataValue(0));
        put(MONTH, new DataValue(0));
        put(MONTH_0_11, new DataValue(0));
        put(YEAR_MONTH, new DataValue(0.0f));
        put(YEAR, new DataValue(0));
        put(IS_24HOUR_MODE, new DataValue(false));
        put(IS_DST_ON, new DataValue(false));
        // Time-zone, AM/PM and locale entries hold concrete strings rather than empty ones, so
        // these keys never yield an empty string from this table.
        put(TIMEZONE, new DataValue("GMT+0"));
        put(TIMEZONE_PATH, new DataValue("Europe/London"));
        put(AMPM_STATE, new DataValue(0));
        put(AMPM_POSITION, new DataValue(0));
        put(AMPM_POSITION2, new DataValue(0));
        put(AMPM_STRING, new DataValue("AM"));
        put(AMPM_STRING_ENG, new DataValue("AM"));
        put(AMPM_SHORT_STRING, new DataValue("AM"));
        put(AMPM_SHORT_STRING2, new DataValue("AM"));
        put(IS_PRIVACY_LOCK_MODE, new DataValue(false));
        // Build.MODEL and Build.BRAND are read from the running device when the class initializes,
        // and the same expressions appear in sampleValues, so both tables agree on them.
        put(DEVICE_MODEL_NAME, new DataValue(Build.MODEL));
        put(DEVICE_BRAND_NAME, new DataValue(Build.BRAND));
        // SDK_INT is an int, so Integer.toString stores the platform level as a decimal string
        // rather than as a number.
        put(DEVICE_PLATFORM_VERSION, new DataValue(Integer.toString(Build.VERSION.SDK_INT)));
        // Screen size is empty here; sampleValues supplies a non-empty value for the same key.
        put(DEVICE_SCREEN_SIZE, new DataValue(""));
        put(DEVICE_AUTO_REFRESH_AOD, new DataValue(false));
        put(LANGUAGE_NAME, new DataValue("English"));
        put(LANGUAGE_CODE, new DataValue("en"));
        put(LANGUAGE_TEXT_DIRECTION, new DataValue(0));
        put(LANGUAGE_COUNTRY, new DataValue("United States"));
        put(LANGUAGE_COUNTRY_CODE, new DataValue("US"));
        put(LANGUAGE_LOCALE, new DataValue("en-US"));
        put(LANGUAGE_LOCALE_NAME, new DataValue("en_US"));
        put(EVALUATION_STATE, new DataValue(0));
        put(EVALUATION_ERROR, new DataValue(0));
        put(EVALUATION_REMAINING_SECONDS, new DataValue(0));
        put(EVALUATION_REMAINING_STRING, new DataValue(""));
        put(EVALUATION_EXPIRED_DATE_TIMESTAMP, new DataValue(0));
        put(BATTERY_PERCENT, new DataValue(0));
        put(BATTERY_LEVEL, new DataValue(0));
        put(BATTERY_CHARGING_STATUS, new DataValue(false));
        put(MOONPHASE_POSITION, new DataValue(0));
        put(MOONPHASE_TYPE, new DataValue(0));
        put(MOONPHASE_TYPE_STRING, new DataValue(""));
        put(SHORTCUT_SELECTED, new DataValue(0));
        put(SHORTCUT_IS_APP_AVAILABLE, new DataValue(0));
        put(SHORTCUT_APPID, new DataValue(""));
        put(SHORTCUT_PKGID, new DataValue(""));
        put(SHORTCUT_NAME, new DataValue(""));
        put(SHORTCUT_ICONPATH, new DataValue(""));
        put(SHORTCUT_BADGE_COUNT, new DataValue(0));
        put(NOTIFICATION_UNREAD, new DataValue(0));
        put(WEATHER_CITY_NAME, new DataValue(""));
        put(WEATHER_CITY_NAME_ENG, new DataValue(""));
        put(WEATHER_CURRENT_TEMPERATURE, new DataValue(0));
        put(WEATHER_HIGH_TEMPERATURE, new DataValue(0));
        put(WEATHER_LOW_TEMPERATURE, new DataValue(0));
        put(WEATHER_TYPE, new DataValue(0));
        put(WEATHER_TYPE_STRING, new DataValue(""));
        put(WEATHER_UPDATED_TIMESTAMP, new DataValue(0));
        // Unit strings such as this temperature unit, and the distance and speed units further
        // down, carry fixed non-empty values even in the default table.
        put(WEATHER_TEMPERATURE_UNIT, new DataValue("C"));
        put(WEATHER_IS_SHOW_CURRENT_CITY, new DataValue(0));
        put(WEATHER_FORECAST_TYPE, new DataValue(0));
        put(WEATHER_FORECAST_TIMESTAMP, new DataValue(0));
        put(WEATHER_UV_INDEX, new DataValue(0));
        put(WEATHER_UV_INDEX_STRING, new DataValue(""));
        put(WEATHER_SUNRISE_TIMESTAMP, new DataValue(0));
        put(WEATHER_SUNRISE_SECONDS_IN_DAY, new DataValue(0));
        put(WEATHER_SUNSET_TIMESTAMP, new DataValue(0));
        put(WEATHER_SUNSET_SECONDS_IN_DAY, new DataValue(0));
        put(WEATHER_PM10, new DataValue(0));
        put(WEATHER_PM10_STRING, new DataValue(""));
        put(WEATHER_PM25, new DataValue(0));
        put(WEATHER_PM25_STRING, new DataValue(""));
        put(WEATHER_AQI, new DataValue(0));
        put(WEATHER_AQI_STRING, new DataValue(""));
        put(WEATHER_CHANCE_OF_RAIN, new DataValue(0));
        put(WEATHER_STATE, new DataValue(0));
        put(WEATHER_ERROR_STATE, new DataValue(0));
        put(WEATHER_IS_APP_AVAILABLE, new DataValue(0));
        put(WORLDCLOCK_SELECTED, new DataValue(0));
        put(WORLDCLOCK_CITY, new DataValue(""));
        put(WORLDCLOCK_COUNTRY, new DataValue(""));
        put(SENSOR_ACCELEROMETER_IS_SUPPORTED, new DataValue(false));
        // Accelerometer axes and angles default to 0.0f, alongside the IS_SUPPORTED flag above set
        // to false.
        put(SENSOR_ACCELEROMETER_X, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_Y, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_Z, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_ANGLE_X, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_ANGLE_Y, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_ANGLE_Z, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_ANGLE_XY, new DataValue(0.0f));
        put(SENSOR_BAROMETER_IS_SUPPORTED, new DataValue(false));
        put(SENSOR_BAROMETER_PRESSURE, new DataValue(0.0f));
        put(SENSOR_BAROMETER_TIMESTAMP, new DataValue(0));
        put(SENSOR_BAROMETER_IS_APP_AVAILABLE, new DataValue(false));
        put(SENSOR_TILT_IS_SUPPORTED, new DataValue(false));
        put(SENSOR_TILT_ROLL, new DataValue(0.0f));
        put(SENSOR_TILT_PITCH, new DataValue(0.0f));
        put(MUSIC_PLAYER_MODE, new DataValue(0));
        put(MUSIC_PLAYER_STATE, new DataValue(0));
        put(MUSIC_PLAYER_TITLE, new DataValue(""));
        put(MUSIC_PLAYER_ARTIST, new DataValue(""));
        put(MUSIC_PLAYER_ALBUMART_PATH, new DataValue(""));
        put(MUSIC_PLAYER_VOLUME, new DataValue(0));
        put(MUSIC_PLAYER_IS_CONNECTED, new DataValue(0));
        put(HOST_TYPE, new DataValue(0));
        put(STOPWATCH_STATE, new DataValue(0));
        put(STOPWATCH_MILLISECOND, new DataValue(0));
        put(STOPWATCH_SECOND_MILLISECOND, new DataValue(0));
        put(STOPWATCH_SECOND, new DataValue(0));
        put(STOPWATCH_MINUTE_SECOND, new DataValue(0));
        put(STOPWATCH_MINUTE, new DataValue(0));
        put(STOPWATCH_HOUR_MINUTE, new DataValue(0));
        put(STOPWATCH_HOUR, new DataValue(0));
        put(STOPWATCH_ELAPSED_SECONDS, new DataValue(0));
        put(RECENTAPP_FOUND, new DataValue(0));
        put(RECENTAPP_APPID, new DataValue(""));
        put(RECENTAPP_NAME, new DataValue(""));
        put(RECENTAPP_ICONPATH, new DataValue(""));
        put(RECENTAPP_BADGE_COUNT, new DataValue(0));
        put(TIMER_STATE, new DataValue(0));
        put(TIMER_HOUR, new DataValue(0));
        put(TIMER_MINUTE, new DataValue(0));
        put(TIMER_SECOND, new DataValue(0));
        put(TIMER_DURATION, new DataValue(0));
        put(TIMER_IS_APP_AVAILABLE, new DataValue(0));
        put(ALARM_STATE, new DataValue(0));
        put(ALARM_ID, new DataValue(0));
        put(ALARM_HOUR_0_23, new DataValue(0));
        put(ALARM_MINUTE, new DataValue(0));
        put(ALARM_UPDATED, new DataValue(0));
        put(ALARM_IS_APP_AVAILABLE, new DataValue(0));
        put(SHEALTH_PEDOMETER_STEP, new DataValue(0));
        // Step percent is the int 0 here, while sampleValues stores a float for the same key, so
        // the constructor used for one key can differ between the tables.
        put(SHEALTH_PEDOMETER_STEP_PERCENT, new DataValue(0));
        put(SHEALTH_PEDOMETER_CALORIE, new DataValue(0));
        put(SHEALTH_PEDOMETER_KILOCALORIE, new DataValue(0));
        put(SHEALTH_PEDOMETER_ACTIVE_CALORIE, new DataValue(0));
        put(SHEALTH_PEDOMETER_ACTIVE_KILOCALORIE, new DataValue(0));
        put(SHEALTH_PEDOMETER_DISTANCE, new DataValue(0));
        put(SHEALTH_PEDOMETER_DISTANCE_IN_KILOMETER, new DataValue(0));
        put(SHEALTH_PEDOMETER_DISTANCE_IN_MILE, new DataValue(0));
        put(SHEALTH_PEDOMETER_DISTANCE_IN_CURRENT_UNIT, new DataValue(0));
        put(SHEALTH_PEDOMETER_DISTANCE_UNIT, new DataValue("km"));
        put(SHEALTH_PEDOMETER_TARGET, new DataValue(0));
        put(SHEALTH_PEDOMETER_IS_STARTED, new DataValue(0));
        put(SHEALTH_PEDOMETER_INACTIVE_IS_STARTED, new DataValue(0));
        put(SHEALTH_PEDOMETER_INACTIVE_START_TIMESTAMP, new DataValue(0));
        put(SHEALTH_PEDOMETER_HEALTHY_PACE_IS_STARTED, new DataValue(0));
        put(SHEALTH_PEDOMETER_HEALTHY_PACE_START_TIMESTAMP, new DataValue(0));
        put(SHEALTH_HEALTHY_PACE_OR_EXERCISE_TYPE, new DataValue(0));
        put(SHEALTH_HEALTHY_PACE_OR_EXERCISE_START_TIMESTAMP, new DataValue(0));
        put(SHEALTH_STEPS_PER_SECOND, new DataValue(0.0f));
        put(SHEALTH_STEPS_PER_MINUTE, new DataValue(0.0f));
        put(SHEALTH_SPEED_IN_MPS, new DataValue(0.0f));
        put(SHEALTH_SPEED_IN_FPS, new DataValue(0.0f));
        put(SHEALTH_SPEED_IN_CURRENT_UNIT, new DataValue(0.0f));
        put(SHEALTH_SPEED_UNIT, new DataValue("m/s"));
        put(SHEALTH_PEDOMETER_CALORIE_TARGET, new DataValue(0));
        put(SHEALTH_PEDOMETER_STATE, new DataValue(0));
        put(SHEALTH_WATER_AMOUNT, new DataValue(0));
        put(SHEALTH_WATER_GOAL, new DataValue(0));
        put(SHEALTH_CAFFEINE_AMOUNT, new DataValue(0));
        put(SHEALTH_CAFFEINE_GOAL, new DataValue(0));
        put(SHEALTH_HEARTRATE_RECENT, new DataValue(0));
        put(SHEALTH_HEARTRATE_MEASURED_TIMESTAMP, new DataValue(0));
        put(SHEALTH_HEARTRATE_SECOND_RECENT, new DataValue(0));
        put(SHEALTH_HEARTRATE_SECOND_MEASURED_TIMESTAMP, new DataValue(0));
        put(SHEALTH_HEARTRATE_DAILY_MIN, new DataValue(0));
        put(SHEALTH_HEARTRATE_DAILY_MAX, new DataValue(0));
        put(SHEALTH_HEARTRATE_RESTING_AVERAGE_MIN, new DataValue(0));
        put(SHEALTH_HEARTRATE_RESTING_AVERAGE_MAX, new DataValue(0));
        put(SHEALTH_HEARTRATE_MODERATE, new DataValue(0));
        put(SHEALTH_HEARTRATE_VIGOROUS, new DataValue(0));
        put(SHEALTH_HEARTRATE_MAXIMUM, new DataValue(0));
        put(SHEALTH_HEARTRATE_TYPE, new DataValue(0));
        put(SHEALTH_FLOOR, new DataValue(0));
        put(SHEALTH_FLOOR_GOAL, new DataValue(0));
        put(SHEALTH_TOGETHER_ID, new DataValue(0));
        put(SHEALTH_TOGETHER_SINCE_TIMESTAMP, new DataValue(0));
        put(SHEALTH_TOGETHER_UNTIL_TIMESTAMP, new DataValue(0));
        put(SHEALTH_TOGETHER_GOAL, new DataValue(0));
        put(SHEALTH_TOGETHER_TITLE, new DataValue(""));
        put(SHEALTH_TOGETHER_STATUS, new DataValue(0));
        put(SHEALTH_TOGETHER_FINISH_TIMESTAMP, new DataValue(0));
        put(SHEALTH_TOGETHER_ME, new DataValue(0));
        put(SHEALTH_TOGETHER_RECORD_USER_ID, new DataValue(0));
        put(SHEALTH_TOGETHER_RECORD_USER_NAME, new DataValue(""));
        put(SHEALTH_TOGETHER_RECORD_USER_VALUE, new DataValue(0));
        put(SHEALTH_TOGETHER_RECORD_OPPONENT_USER_ID, new DataValue(0));
        put(SHEALTH_TOGETHER_RECORD_OPPONENT_USER_NAME, new DataValue(""));
        put(SHEALTH_TOGETHER_RECORD_OPPONENT_USER_VALUE, new DataValue(0));
        put(SHEALTH_TOGETHER_CHALLENGE_COUNT, new DataValue(0));
        put(SHEALTH_TOGETHER_CURRENT_CHALLENGE, new DataValue(0));
        put(SHEALTH_WORKOUT_DAILY_TOTAL_DURATION, new DataValue(0));
        put(SHEALTH_WORKOUT_EXERCISE_STATUS, new DataValue(0));
        put(SHEALTH_UNIT_DISTANCE, new DataValue(0));
        put(SHEALTH_PROFILE_GENDER, new DataValue(""));
        put(SHEALTH_PROFILE_BIRTH_DATE, new DataValue(""));
        put(SHEALTH_PROFILE_HEIGHT, new DataValue(0));
        put(SHEALTH_PROFILE_WEIGHT, new DataValue(0));
        put(SHEALTH_PROFILE_AGE, new DataValue(0));
        put(SHEALTH_STRESS_SCORE, new DataValue(0));
        put(SHEALTH_STRESS_LOW, new DataValue(0));
        put(SHEALTH_STRESS_HIGH, new DataValue(0));
        put(SHEALTH_STRESS_AVERAGE, new DataValue(0));
        put(SHEALTH_ACTIVITY_STATUS, new DataValue(0));
        put(SHEALTH_ACTIVITY_ICON_PATH, new DataValue(""));
        put(SHEALTH_ACTIVITY_NAME, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_APP_ID, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_OPERATION, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_EXTRA_DATA_KEY, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_EXTRA_DATA_VALUE, new DataValue(""));
        put(SHEALTH_ACTIVITY_CATEGORY, new DataValue(0));
        put(SHEALTH_MOVEMENT_LEVEL, new DataValue(0));
        put(SHEALTH_MOVEMENT_STILL_FOR_HOUR_TIMESTAMP, new DataValue(0));
        put(SHEALTH_MOVEMENT_MOVE_FOR_HOUR_TIMESTAMP, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_INTAKE_CALORIE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_INTAKE_CALORIE_GOAL, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_BURNED_CALORIE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_BURNED_CALORIE_GOAL, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_CALORIE_STATUS, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_GOAL_TYPE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_NET_CALORIE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_STATUS, new DataValue(0));
        put(SHEALTH_MOVE_HOURLY_STAND_HOUR, new DataValue(0));
        put(SHEALTH_DAILY_ACTIVITY_GOAL_ACTIVE_CALORIE_GOAL, new DataValue(0));
        put(SHEALTH_DAILY_ACTIVITY_GOAL_EXERCISE_DURATION_GOAL, new DataValue(0));
        put(SHEALTH_DAILY_ACTIVITY_GOAL_STAND_HOUR_GOAL, new DataValue(0));
        // Among the boolean entries of this table, this is the only one that defaults to true.
        put(SHEALTH_PERMISSION_ALLOWED, new DataValue(true));
        put(CALENDAR_STATE, new DataValue(0));
        put(CALENDAR_UID, new DataValue(""));
        put(CALENDAR_SUMMARY, new DataValue(""));
        put(CALENDAR_START_TIMESTAMP, new DataValue(0));
        put(CALENDAR_END_TIMESTAMP, new DataValue(0));
        put(CALENDAR_IS_ALL_DAY, new DataValue(false));
        // The calendar and reminder UPDATED entries are booleans, while ALARM_UPDATED above is the
        // int 0, so the stored type varies between key families.
        put(CALENDAR_UPDATED, new DataValue(false));
        put(CALENDAR_IS_APP_AVAILABLE, new DataValue(0));
        put(REMINDER_STATE, new DataValue(0));
        put(REMINDER_ID, new DataValue(0));
        put(REMINDER_TITLE, new DataValue(""));
        put(REMINDER_DUE_TIMESTAMP, new DataValue(0));
        put(REMINDER_UPDATED, new DataValue(false));
        put(REMINDER_IS_APP_AVAILABLE, new DataValue(0));
        put(D_DAY_STATE, new DataValue(0));
        put(D_DAY_COUNT, new DataValue(0));
        // The count and its string form are kept in step by hand: 0 and "0" here, -100 and "-100"
        // in sampleValues.
        put(D_DAY_COUNT_STRING, new DataValue("0"));
        put(D_DAY_NAME, new DataValue(""));
    }});

    // Holds non-zero preview figures built the same way as defaultValues and equally unmodifiable.
    // getValue reads this table when its flag is true.
    public static final Map<DataSourceKey, DataValue> sampleValues = Collections.unmodifiableMap(new HashMap<DataSourceKey, DataValue>() {{
        put(MILLISECOND, new DataValue(0));
        // This key takes an int literal here but a float in defaultValues, so the DataValue
        // constructor called for it differs between the two tables.
        put(SECOND_MILLISECOND, new DataValue(0));
        put(UTC_TIMESTAMP, new DataValue(0));
        // The clock and calendar entries are fixed literals; unlike the timestamp entries below,
        // nothing in this class recomputes them, so they never advance.
        put(SECOND, new DataValue(32));
        put(SECONDS_IN_DAY, new DataValue(32));
        put(MINUTE_SECOND, new DataValue(32));
        put(MINUTE, new DataValue(8));
        put(HOUR_0_11_MINUTE, new DataValue(8));
        put(HOUR_1_12_MINUTE, new DataValue(8));
        put(HOUR_0_23_MINUTE, new DataValue(8));
        put(HOUR_1_24_MINUTE, new DataValue(8));
        put(HOUR_0_11, new DataValue(10));
        put(HOUR_1_12, new DataValue(10));
        put(HOUR_0_23, new DataValue(10));
        put(HOUR_1_24, new DataValue(10));
        put(DAY_HOUR, new DataValue(10));
        put(DAY_0_30_HOUR, new DataValue(3));
        put(DAY, new DataValue(3));
        put(DAY_0_30, new DataValue(3));
        put(MONTH_DAY, new DataValue(3));
        put(MONTH_0_11_DAY, new DataValue(3));
        put(YEAR_MONTH_DAY, new DataValue(3));
        put(DAY_OF_WEEK, new DataValue(3));
        put(DAYS_IN_MONTH, new DataValue(3));
        put(MONTH, new DataValue(9));
        put(MONTH_0_11, new DataValue(9));
        put(YEAR_MONTH, new DataValue(9));
        put(YEAR, new DataValue(2020));
        put(IS_24HOUR_MODE, new DataValue(false));
        put(IS_DST_ON, new DataValue(false));
        put(TIMEZONE, new DataValue("GMT+0"));
        put(TIMEZONE_PATH, new DataValue("Europe/London"));
        put(AMPM_STATE, new DataValue(0));
        put(AMPM_POSITION, new DataValue(0));
        put(AMPM_POSITION2, new DataValue(0));
        put(AMPM_STRING, new DataValue("AM"));
        put(AMPM_STRING_ENG, new DataValue("AM"));
        put(AMPM_SHORT_STRING, new DataValue("AM"));
        put(AMPM_SHORT_STRING2, new DataValue("AM"));
        put(IS_PRIVACY_LOCK_MODE, new DataValue(false));
        put(DEVICE_MODEL_NAME, new DataValue(Build.MODEL));
        put(DEVICE_BRAND_NAME, new DataValue(Build.BRAND));
        put(DEVICE_PLATFORM_VERSION, new DataValue(Integer.toString(Build.VERSION.SDK_INT)));
        // Screen size and auto-refresh are the entries in this block that differ from
        // defaultValues; the language and locale entries below repeat the default strings.
        put(DEVICE_SCREEN_SIZE, new DataValue("small"));
        put(DEVICE_AUTO_REFRESH_AOD, new DataValue(true));
        put(LANGUAGE_NAME, new DataValue("English"));
        put(LANGUAGE_CODE, new DataValue("en"));
        put(LANGUAGE_TEXT_DIRECTION, new DataValue(0));
        put(LANGUAGE_COUNTRY, new DataValue("United States"));
        put(LANGUAGE_COUNTRY_CODE, new DataValue("US"));
        put(LANGUAGE_LOCALE, new DataValue("en-US"));
        put(LANGUAGE_LOCALE_NAME, new DataValue("en_US"));
        put(EVALUATION_STATE, new DataValue(0));
        put(EVALUATION_ERROR, new DataValue(0));
        put(EVALUATION_REMAINING_SECONDS, new DataValue(0));
        put(EVALUATION_REMAINING_STRING, new DataValue(""));
        put(EVALUATION_EXPIRED_DATE_TIMESTAMP, new DataValue(0));
        put(BATTERY_PERCENT, new DataValue(100));
        put(BATTERY_LEVEL, new DataValue(4));
        put(BATTERY_CHARGING_STATUS, new DataValue(false));
        put(MOONPHASE_POSITION, new DataValue(10));
        put(MOONPHASE_TYPE, new DataValue(3));
        put(MOONPHASE_TYPE_STRING, new DataValue("Waxing Gibbous"));
        put(SHORTCUT_SELECTED, new DataValue(1));
        put(SHORTCUT_IS_APP_AVAILABLE, new DataValue(1));
        put(SHORTCUT_APPID, new DataValue("com.samsung.shealth"));
        put(SHORTCUT_PKGID, new DataValue("com.samsung.shealth"));
        put(SHORTCUT_NAME, new DataValue("SHealth"));
        put(SHORTCUT_ICONPATH, new DataValue("path"));
        put(SHORTCUT_BADGE_COUNT, new DataValue(0));
        put(NOTIFICATION_UNREAD, new DataValue(1));
        put(WEATHER_CITY_NAME, new DataValue("London"));
        put(WEATHER_CITY_NAME_ENG, new DataValue("London"));
        put(WEATHER_CURRENT_TEMPERATURE, new DataValue(23));
        put(WEATHER_HIGH_TEMPERATURE, new DataValue(25));
        put(WEATHER_LOW_TEMPERATURE, new DataValue(12));
        put(WEATHER_TYPE, new DataValue(1));
        put(WEATHER_TYPE_STRING, new DataValue("IDS_WGT_POP_SUNNY"));
        // Entries built from currentTimeSeconds() are evaluated once, when the class initializes,
        // so every later read sees the load time, not the time of the read.
        put(WEATHER_UPDATED_TIMESTAMP, new DataValue(currentTimeSeconds()));
        put(WEATHER_TEMPERATURE_UNIT, new DataValue("C"));
        put(WEATHER_IS_SHOW_CURRENT_CITY, new DataValue(1));
        put(WEATHER_FORECAST_TYPE, new DataValue(0));
        put(WEATHER_FORECAST_TIMESTAMP, new DataValue(0));
        put(WEATHER_UV_INDEX, new DataValue(0));
        put(WEATHER_UV_INDEX_STRING, new DataValue("IDS_GN_BODY_LOW_M_WEATHER_INDEX"));
        put(WEATHER_SUNRISE_TIMESTAMP, new DataValue(currentTimeSeconds()));
        // (int) (6.5 * 3600) is computed in double and cast to int: 6.5 * 3600 = 23400.0, giving
        // exactly 23400 seconds into the day.
        put(WEATHER_SUNRISE_SECONDS_IN_DAY, new DataValue((int) (6.5 * 3600)));
        // The sunset timestamp is 13 * 3600 = 46800 seconds after the load-time sunrise above; the
        // int product widens to long when added to the long timestamp.
        put(WEATHER_SUNSET_TIMESTAMP, new DataValue(currentTimeSeconds() + 13 * 3600));
        // 19.5 * 3600 = 70200, which is 46800 above the 23400 sunrise figure and so matches the
        // 13-hour gap between the two timestamps.
        put(WEATHER_SUNSET_SECONDS_IN_DAY, new DataValue((int) (19.5 * 3600)));
        put(WEATHER_PM10, new DataValue(40));
        put(WEATHER_PM10_STRING, new DataValue("WDS_CLOCK_TMBODY_MODERATE_M_AIR_QUALITY_ABB"));
        put(WEATHER_PM25, new DataValue(15));
        put(WEATHER_PM25_STRING, new DataValue("WDS_CLOCK_TMBODY_GOOD_M_AIR_QUALITY_ABB"));
        put(WEATHER_AQI, new DataValue(60));
        put(WEATHER_AQI_STRING, new DataValue("Good"));
        put(WEATHER_CHANCE_OF_RAIN, new DataValue(50));
        put(WEATHER_STATE, new DataValue(1));
        put(WEATHER_ERROR_STATE, new DataValue(0));
        put(WEATHER_IS_APP_AVAILABLE, new DataValue(1));
        put(WORLDCLOCK_SELECTED, new DataValue(0));
        put(WORLDCLOCK_CITY, new DataValue("WDS_WCL_BODY_LONDON_M_CITY"));
        put(WORLDCLOCK_COUNTRY, new DataValue("WDS_WCL_BODY_UNITED_KINGDOM_M_COUNTRY"));
        put(SENSOR_ACCELEROMETER_IS_SUPPORTED, new DataValue(true));
        put(SENSOR_ACCELEROMETER_X, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_Y, new DataValue(4.0f));
        // The Y and Z components and the angles that follow are independent literals; none of them
        // is computed from the others here.
        put(SENSOR_ACCELEROMETER_Z, new DataValue(9.8f));
        put(SENSOR_ACCELEROMETER_ANGLE_X, new DataValue(0.0f));
        put(SENSOR_ACCELEROMETER_ANGLE_Y, new DataValue(36.0f));
        put(SENSOR_ACCELEROMETER_ANGLE_Z, new DataValue(88.2f));
        put(SENSOR_ACCELEROMETER_ANGLE_XY, new DataValue(36.0f));
        put(SENSOR_BAROMETER_IS_SUPPORTED, new DataValue(true));
        put(SENSOR_BAROMETER_PRESSURE, new DataValue(1024.0f));
        put(SENSOR_BAROMETER_TIMESTAMP, new DataValue(0));
        put(SENSOR_BAROMETER_IS_APP_AVAILABLE, new DataValue(true));
        put(SENSOR_TILT_IS_SUPPORTED, new DataValue(true));
        put(SENSOR_TILT_ROLL, new DataValue(0.0f));
        // 20.0f / 49.0f is a constant float expression folded at compile time to about 0.408; it
        // is the only sensor entry written as an expression rather than a plain literal.
        put(SENSOR_TILT_PITCH, new DataValue(20.0f / 49.0f));
        put(MUSIC_PLAYER_MODE, new DataValue(0));
        put(MUSIC_PLAYER_STATE, new DataValue(0));
        put(MUSIC_PLAYER_TITLE, new DataValue("Over the horizon"));
        put(MUSIC_PLAYER_ARTIST, new DataValue("Samsung"));
        put(MUSIC_PLAYER_ALBUMART_PATH, new DataValue(""));
        put(MUSIC_PLAYER_VOLUME, new DataValue(0));
        put(MUSIC_PLAYER_IS_CONNECTED, new DataValue(1));
        put(HOST_TYPE, new DataValue(2));
        put(STOPWATCH_STATE, new DataValue(0));
        put(STOPWATCH_MILLISECOND, new DataValue(0));
        put(STOPWATCH_SECOND_MILLISECOND, new DataValue(0));
        put(STOPWATCH_SECOND, new DataValue(0));
        put(STOPWATCH_MINUTE_SECOND, new DataValue(0));
        put(STOPWATCH_MINUTE, new DataValue(0));
        put(STOPWATCH_HOUR_MINUTE, new DataValue(0));
        put(STOPWATCH_HOUR, new DataValue(0));
        put(STOPWATCH_ELAPSED_SECONDS, new DataValue(0));
        put(RECENTAPP_FOUND, new DataValue(0));
        put(RECENTAPP_APPID, new DataValue("com.samsung.w-taskmanager"));
        put(RECENTAPP_NAME, new DataValue("TaskManager"));
        put(RECENTAPP_ICONPATH, new DataValue("path"));
        put(RECENTAPP_BADGE_COUNT, new DataValue(0));
        put(TIMER_STATE, new DataValue(1));
        put(TIMER_HOUR, new DataValue(0));
        put(TIMER_MINUTE, new DataValue(5));
        put(TIMER_SECOND, new DataValue(0));
        // 5 * 60 = 300 seconds, consistent with TIMER_MINUTE 5 and the zero hour and second
        // entries around it.
        put(TIMER_DURATION, new DataValue(5 * 60));
        put(TIMER_IS_APP_AVAILABLE, new DataValue(1));
        put(ALARM_STATE, new DataValue(1));
        put(ALARM_ID, new DataValue(1));
        put(ALARM_HOUR_0_23, new DataValue(6));
        put(ALARM_MINUTE, new DataValue(30));
        put(ALARM_UPDATED, new DataValue(1));
        put(ALARM_IS_APP_AVAILABLE, new DataValue(1));
        put(SHEALTH_PEDOMETER_STEP, new DataValue(3457));
        // 34.57 is STEP 3457 divided by TARGET 10000 times 100, stored as a float.
        put(SHEALTH_PEDOMETER_STEP_PERCENT, new DataValue(34.57f));
        // Calorie figures come in pairs scaled by 1000: 892000 here and 892 next, and likewise
        // 405000 and 405 for the active pair.
        put(SHEALTH_PEDOMETER_CALORIE, new DataValue(892000));
        put(SHEALTH_PEDOMETER_KILOCALORIE, new DataValue(892));
        put(SHEALTH_PEDOMETER_ACTIVE_CALORIE, new DataValue(405000));
        put(SHEALTH_PEDOMETER_ACTIVE_KILOCALORIE, new DataValue(405));
        // DISTANCE 5721 and the 5.721 kilometre entry differ by a factor of 1000; 5.721 km is
        // about 3.55 miles, the size of the mile entry.
        put(SHEALTH_PEDOMETER_DISTANCE, new DataValue(5721));
        put(SHEALTH_PEDOMETER_DISTANCE_IN_KILOMETER, new DataValue(5.721f));
        put(SHEALTH_PEDOMETER_DISTANCE_IN_MILE, new DataValue(3.554f));
        put(SHEALTH_PEDOMETER_DISTANCE_IN_CURRENT_UNIT, new DataValue(5721));
        put(SHEALTH_PEDOMETER_DISTANCE_UNIT, new DataValue("km"));
        put(SHEALTH_PEDOMETER_TARGET, new DataValue(10000));
        put(SHEALTH_PEDOMETER_IS_STARTED, new DataValue(1));
        put(SHEALTH_PEDOMETER_INACTIVE_IS_STARTED, new DataValue(0));
        put(SHEALTH_PEDOMETER_INACTIVE_START_TIMESTAMP, new DataValue(0));
        put(SHEALTH_PEDOMETER_HEALTHY_PACE_IS_STARTED, new DataValue(0));
        put(SHEALTH_PEDOMETER_HEALTHY_PACE_START_TIMESTAMP, new DataValue(0));
        put(SHEALTH_HEALTHY_PACE_OR_EXERCISE_TYPE, new DataValue(0));
        put(SHEALTH_HEALTHY_PACE_OR_EXERCISE_START_TIMESTAMP, new DataValue(0));
        put(SHEALTH_STEPS_PER_SECOND, new DataValue(0.0f));
        put(SHEALTH_STEPS_PER_MINUTE, new DataValue(0.0f));
        put(SHEALTH_SPEED_IN_MPS, new DataValue(0.0f));
        put(SHEALTH_SPEED_IN_FPS, new DataValue(0.0f));
        put(SHEALTH_SPEED_IN_CURRENT_UNIT, new DataValue(0.0f));
        put(SHEALTH_SPEED_UNIT, new DataValue("m/s"));
        put(SHEALTH_PEDOMETER_CALORIE_TARGET, new DataValue(2372));
        put(SHEALTH_PEDOMETER_STATE, new DataValue(1));
        put(SHEALTH_WATER_AMOUNT, new DataValue(8));
        put(SHEALTH_WATER_GOAL, new DataValue(10));
        put(SHEALTH_CAFFEINE_AMOUNT, new DataValue(2));
        put(SHEALTH_CAFFEINE_GOAL, new DataValue(10));
        put(SHEALTH_HEARTRATE_RECENT, new DataValue(89));
        // The heart-rate measurement time is the class load time, like the other
        // currentTimeSeconds() entries.
        put(SHEALTH_HEARTRATE_MEASURED_TIMESTAMP, new DataValue(currentTimeSeconds()));
        put(SHEALTH_HEARTRATE_SECOND_RECENT, new DataValue(0));
        put(SHEALTH_HEARTRATE_SECOND_MEASURED_TIMESTAMP, new DataValue(0));
        put(SHEALTH_HEARTRATE_DAILY_MIN, new DataValue(0));
        put(SHEALTH_HEARTRATE_DAILY_MAX, new DataValue(0));
        put(SHEALTH_HEARTRATE_RESTING_AVERAGE_MIN, new DataValue(0));
        put(SHEALTH_HEARTRATE_RESTING_AVERAGE_MAX, new DataValue(0));
        put(SHEALTH_HEARTRATE_MODERATE, new DataValue(97));
        put(SHEALTH_HEARTRATE_VIGOROUS, new DataValue(135));
        put(SHEALTH_HEARTRATE_MAXIMUM, new DataValue(177));
        put(SHEALTH_HEARTRATE_TYPE, new DataValue(0));
        put(SHEALTH_FLOOR, new DataValue(3));
        put(SHEALTH_FLOOR_GOAL, new DataValue(10));
        put(SHEALTH_TOGETHER_ID, new DataValue(1));
        put(SHEALTH_TOGETHER_SINCE_TIMESTAMP, new DataValue(0));
        put(SHEALTH_TOGETHER_UNTIL_TIMESTAMP, new DataValue(0));
        // The challenge goal is 60000, and the two record values further down, 38224 and 28850,
        // both fall below it.
        put(SHEALTH_TOGETHER_GOAL, new DataValue(60000));
        put(SHEALTH_TOGETHER_TITLE, new DataValue(""));
        put(SHEALTH_TOGETHER_STATUS, new DataValue(0));
        put(SHEALTH_TOGETHER_FINISH_TIMESTAMP, new DataValue(0));
        put(SHEALTH_TOGETHER_ME, new DataValue(0));
        put(SHEALTH_TOGETHER_RECORD_USER_ID, new DataValue(0));
        put(SHEALTH_TOGETHER_RECORD_USER_NAME, new DataValue("Me"));
        put(SHEALTH_TOGETHER_RECORD_USER_VALUE, new DataValue(38224));
        put(SHEALTH_TOGETHER_RECORD_OPPONENT_USER_ID, new DataValue(100));
        put(SHEALTH_TOGETHER_RECORD_OPPONENT_USER_NAME, new DataValue("Ellie"));
        put(SHEALTH_TOGETHER_RECORD_OPPONENT_USER_VALUE, new DataValue(28850));
        put(SHEALTH_TOGETHER_CHALLENGE_COUNT, new DataValue(3));
        put(SHEALTH_TOGETHER_CURRENT_CHALLENGE, new DataValue(1));
        put(SHEALTH_WORKOUT_DAILY_TOTAL_DURATION, new DataValue(960000));
        put(SHEALTH_WORKOUT_EXERCISE_STATUS, new DataValue(0));
        put(SHEALTH_UNIT_DISTANCE, new DataValue(0));
        put(SHEALTH_PROFILE_GENDER, new DataValue("M"));
        put(SHEALTH_PROFILE_BIRTH_DATE, new DataValue("19900101"));
        // Height and weight are floats here, while defaultValues stores the int 0 for both keys.
        put(SHEALTH_PROFILE_HEIGHT, new DataValue(170.0f));
        put(SHEALTH_PROFILE_WEIGHT, new DataValue(65.0f));
        put(SHEALTH_PROFILE_AGE, new DataValue(30));
        put(SHEALTH_STRESS_SCORE, new DataValue(0));
        put(SHEALTH_STRESS_LOW, new DataValue(0));
        put(SHEALTH_STRESS_HIGH, new DataValue(100));
        put(SHEALTH_STRESS_AVERAGE, new DataValue(0));
        put(SHEALTH_ACTIVITY_STATUS, new DataValue(0));
        put(SHEALTH_ACTIVITY_ICON_PATH, new DataValue(""));
        put(SHEALTH_ACTIVITY_NAME, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_APP_ID, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_OPERATION, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_EXTRA_DATA_KEY, new DataValue(""));
        put(SHEALTH_ACTIVITY_LAUNCH_EXTRA_DATA_VALUE, new DataValue(""));
        put(SHEALTH_ACTIVITY_CATEGORY, new DataValue(0));
        put(SHEALTH_MOVEMENT_LEVEL, new DataValue(0));
        put(SHEALTH_MOVEMENT_STILL_FOR_HOUR_TIMESTAMP, new DataValue(0));
        put(SHEALTH_MOVEMENT_MOVE_FOR_HOUR_TIMESTAMP, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_INTAKE_CALORIE, new DataValue(350));
        put(SHEALTH_WEIGHT_MANAGEMENT_INTAKE_CALORIE_GOAL, new DataValue(2150));
        put(SHEALTH_WEIGHT_MANAGEMENT_BURNED_CALORIE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_BURNED_CALORIE_GOAL, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_CALORIE_STATUS, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_GOAL_TYPE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_NET_CALORIE, new DataValue(0));
        put(SHEALTH_WEIGHT_MANAGEMENT_STATUS, new DataValue(0));
        put(SHEALTH_MOVE_HOURLY_STAND_HOUR, new DataValue(6));
        put(SHEALTH_DAILY_ACTIVITY_GOAL_ACTIVE_CALORIE_GOAL, new DataValue(300000));
        put(SHEALTH_DAILY_ACTIVITY_GOAL_EXERCISE_DURATION_GOAL, new DataValue(1800000));
        put(SHEALTH_DAILY_ACTIVITY_GOAL_STAND_HOUR_GOAL, new DataValue(8));
        put(SHEALTH_PERMISSION_ALLOWED, new DataValue(true));
        put(CALENDAR_STATE, new DataValue(1));
        put(CALENDAR_UID, new DataValue(""));
        put(CALENDAR_SUMMARY, new DataValue("WDS_CLOCK_MBODY_PROJECT_MEETING"));
        // The calendar event starts at the load time and ends 3600 seconds later, so the sample
        // event lasts exactly one hour.
        put(CALENDAR_START_TIMESTAMP, new DataValue(currentTimeSeconds()));
        put(CALENDAR_END_TIMESTAMP, new DataValue(currentTimeSeconds() + 3600));
        put(CALENDAR_IS_ALL_DAY, new DataValue(false));
        put(CALENDAR_UPDATED, new DataValue(true));
        put(CALENDAR_IS_APP_AVAILABLE, new DataValue(1));
        put(REMINDER_STATE, new DataValue(1));
        put(REMINDER_ID, new DataValue(0));
        put(REMINDER_TITLE, new DataValue("Buy milk"));
        // The reminder's due time is the class load time as well, so it stays fixed however long
        // the process runs.
        put(REMINDER_DUE_TIMESTAMP, new DataValue(currentTimeSeconds()));
        put(REMINDER_UPDATED, new DataValue(true));
        put(REMINDER_IS_APP_AVAILABLE, new DataValue(1));
        put(D_DAY_STATE, new DataValue(1));
        // The negative count and its string form are separate literals, not derived from each
        // other, so both must be edited together to stay consistent.
        put(D_DAY_COUNT, new DataValue(-100));
        put(D_DAY_COUNT_STRING, new DataValue("-100"));
        put(D_DAY_NAME, new DataValue("D-day"));
    }});

    // In this class only getKeys reads this table, and only its key set; the zero values stored
    // here are never returned by getValue.
    public static final Map<DataSourceKey, DataValue> minimalValues = Collections.unmodifiableMap(new HashMap<DataSourceKey, DataValue>() {{
        // Adding a put here is what makes a key appear in getKeys; a key listed only in the other
        // two tables is not returned there.
        put(SHEALTH_PEDOMETER_STEP, new DataValue(0));
        put(SHEALTH_HEARTRATE_RECENT, new DataValue(0));
    }});

}
