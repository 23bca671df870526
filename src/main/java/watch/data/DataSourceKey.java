package watch.data;

/**
 * Constants are grouped by position. A keyless marker such as BATTERY opens a group and a keyless
 * ..._MAX closes it. DataSourceUtils.isInRange compares ordinals, so a group is everything
 * declared between its two markers. Adding or moving a constant changes which ranges it falls in,
 * so keep each new keyed constant strictly between its own group's markers.
 */
public enum DataSourceKey {
    /**
     * This constant has no key, so no string maps to it. fromKey returns it for any unknown string
     * that does not start with "custom.", including null.
     */
    NONE,

    /** Time data source type */
    MILLISECOND("millisecond"),
    SECOND_MILLISECOND("second.millisecond"),
    UTC_TIMESTAMP("utcTimestamp"),
    SECOND("second"),
    SECONDS_IN_DAY("secondsInDay"),
    MINUTE_SECOND("minute.second"),
    MINUTE("minute"),
    HOUR_0_11_MINUTE("hour0-11.minute"),
    HOUR_1_12_MINUTE("hour1-12.minute"),
    HOUR_0_23_MINUTE("hour0-23.minute"),
    HOUR_1_24_MINUTE("hour1-24.minute"),
    HOUR_0_11("hour0-11"),
    HOUR_1_12("hour1-12"),
    HOUR_0_23("hour0-23"),
    HOUR_1_24("hour1-24"),
    DAY_HOUR("day.hour"),
    DAY_0_30_HOUR("day0-30.hour"),
    DAY("day"),
    DAY_0_30("day0-30"),
    MONTH_DAY("month.day"),
    MONTH_0_11_DAY("month0-11.day"),
    YEAR_MONTH_DAY("year.month.day"),
    DAY_OF_WEEK("dayOfWeek"),
    DAYS_IN_MONTH("daysInMonth"),
    MONTH("month"),
    MONTH_0_11("month0-11"),
    YEAR_MONTH("year.month"),
    YEAR("year"),
    IS_24HOUR_MODE("is24hour"),
    IS_DST_ON("isDst"),
    TIMEZONE("timezone"),
    TIMEZONE_PATH("timezonePath"),
    AMPM_STATE("ampm.state"),
    AMPM_POSITION("ampm.position"),
    AMPM_POSITION2("ampm.position2"),
    AMPM_STRING("ampm.string"),
    AMPM_STRING_ENG("ampm.stringEng"),
    AMPM_SHORT_STRING("ampm.shortString"),
    AMPM_SHORT_STRING2("ampm.shortString2"),

    /**
     * The time group has no opening marker of its own, so NONE..TIME_MAX is the range that covers
     * every time key.
     */
    TIME_MAX,

    /** System data source type */
    SYSTEM,
    /**
     * There is no SYSTEM_MAX, so only the following DEVICE marker bounds the system group.
     */
    IS_PRIVACY_LOCK_MODE("privacylock.isLocked"),

    /** Device data source type */
    DEVICE,
    DEVICE_MODEL_NAME("device.modelName"),
    DEVICE_BRAND_NAME("device.brandName"),
    DEVICE_PLATFORM_VERSION("device.platformVersion"),
    DEVICE_SCREEN_SIZE("device.screenSize"),
    DEVICE_AUTO_REFRESH_AOD("device.autoRefreshAod"),


    DEVICE_MAX,

    /** Mobile device language */
    LANGUAGE,
    LANGUAGE_NAME("language.name"),
    LANGUAGE_CODE("language.code"),
    LANGUAGE_TEXT_DIRECTION("language.textDirection"),
    LANGUAGE_COUNTRY("language.country"),
    LANGUAGE_COUNTRY_CODE("language.countryCode"),
    LANGUAGE_LOCALE("language.locale"),
    LANGUAGE_LOCALE_NAME("language.localeName"),

    LANGUAGE_MAX,


    /** Evaluation */
    EVALUATION,
    EVALUATION_STATE("evaluation.state"),
    EVALUATION_ERROR("evaluation.error"),
    EVALUATION_REMAINING_SECONDS("evaluation.remainingSeconds"),
    EVALUATION_REMAINING_STRING("evaluation.remainingString"),
    EVALUATION_EXPIRED_DATE_TIMESTAMP("evaluation.expiredDateTimestamp"),
    EVALUATION_MAX,

    /** ClockComponent*/
    CLOCK_COMPONENT,

    /** Battery data source type */
    BATTERY,
    /** Percent of battery */
    BATTERY_PERCENT("battery.percent"),
    /** Level of battery */
    BATTERY_LEVEL("battery.level"),
    /** Charging status of battery */
    BATTERY_CHARGING_STATUS("battery.chargingStatus"),
    BATTERY_MAX,

    /** Moon phase data source type */
    MOONPHASE,
    /** Hemisphere used for the moon phase */
    MOONPHASE_HEMISPHERE,
    /** The relative orbital position of the moon */
    MOONPHASE_POSITION("moonphase.position"),
    /** Phase of moon */
    MOONPHASE_TYPE("moonphase.type"),
    /** Phase of moon in string */
    MOONPHASE_TYPE_STRING("moonphase.typeString"),
    /**
     * MOONPHASE_HEMISPHERE above has no key, so no string resolves to it, but it still lies inside
     * MOONPHASE..MOONPHASE_MAX.
     */
    MOONPHASE_MAX,

    /** Shortcut data source type */
    SHORTCUT,
    /** Which is placed in the index of shortcut */
    SHORTCUT_SELECTED("shortcut.selected"),
    /** Is app available */
    SHORTCUT_IS_APP_AVAILABLE("shortcut.isAppAvailable"),
    /** If the application is running, will be resumed */
    SHORTCUT_RESUME_APP_IF_RUNNING,
    /** App ID */
    SHORTCUT_APPID("shortcut.appid"),
    /** Package ID*/
    SHORTCUT_PKGID("shortcut.pkgid"),
    SHORTCUT_NAME("shortcut.name"),
    SHORTCUT_ICONPATH("shortcut.iconpath"),

    /** Badge count of shortcut app */
    SHORTCUT_BADGE_COUNT("shortcut.badgeCount"),
    /**
     * SHORTCUT_RESUME_APP_IF_RUNNING above has no key, so fromKey never returns it, but it still
     * counts as inside the shortcut range.
     */
    SHORTCUT_MAX,

    /** Notification data source type */
    NOTIFICATION,
    /**
     * Both strings resolve to this constant in fromKey. Only the first is returned by getKey, so
     * the main name must stay first.
     */
    NOTIFICATION_UNREAD(new String[]{"notification.unread", "notification.count"}),
    NOTIFICATION_MAX,


    /** Weather data source type */
    WEATHER,
    WEATHER_CITY_NAME("weather.cityName"),
    WEATHER_CITY_NAME_ENG("weather.cityNameEng"),
    /** Current temperature */
    WEATHER_CURRENT_TEMPERATURE("weather.currentTemperature"),
    /** High temperature */
    WEATHER_HIGH_TEMPERATURE("weather.highTemperature"),
    /** Low temperature */
    WEATHER_LOW_TEMPERATURE("weather.lowTemperature"),
    /** Type of weather */
    WEATHER_TYPE("weather.type"),
    /** Type of weather in string */
    WEATHER_TYPE_STRING("weather.typeString"),
    /** Updated timestamp of weather info*/
    WEATHER_UPDATED_TIMESTAMP("weather.updatedTimestamp"),
    WEATHER_TEMPERATURE_UNIT("weather.temperatureUnit"),
    WEATHER_IS_SHOW_CURRENT_CITY("weather.isShowCurrentCity"),
    WEATHER_FORECAST_TYPE("weather.forecastType"),
    WEATHER_FORECAST_TIMESTAMP("weather.forecastTimestamp"),
    /** UV index */
    WEATHER_UV_INDEX("weather.UVIndex"),
    /** UV index in string */
    WEATHER_UV_INDEX_STRING("weather.UVIndexString"),
    /** Today's sunrise timestamp of weather info */
    WEATHER_SUNRISE_TIMESTAMP("weather.sunriseTimestamp"),
    /** Today's sunrise seconds of day*/
    WEATHER_SUNRISE_SECONDS_IN_DAY("weather.sunriseSecondsInDay"),
    /** Today's sunset timestamp of weather info */
    WEATHER_SUNSET_TIMESTAMP("weather.sunsetTimestamp"),
    /** Today's sunset seconds of day*/
    WEATHER_SUNSET_SECONDS_IN_DAY("weather.sunsetSecondsInDay"),
    WEATHER_PM10("weather.pm10"),
    WEATHER_PM10_STRING("weather.pm10String"),
    WEATHER_PM25("weather.pm25"),
    WEATHER_PM25_STRING("weather.pm25String"),
    WEATHER_AQI("weather.aqi"),
    WEATHER_AQI_STRING("weather.aqiString"),
    /** Chance of rain */
    WEATHER_CHANCE_OF_RAIN("weather.chanceOfRain"),
    /** State of weather */
    WEATHER_STATE("weather.state"),
    /** Error state of weather */
    WEATHER_ERROR_STATE("weather.errorState"),
    /* Is app available */
    WEATHER_IS_APP_AVAILABLE("weather.isAppAvailable"),
    WEATHER_MAX,

    /** World clock data source type */
    WORLDCLOCK,
    /** Which is placed in the index of world clock */
    WORLDCLOCK_SELECTED("worldclock.selected"),
    /** City name for this world clock */
    WORLDCLOCK_CITY("worldclock.city"),
    /** Country name for this world clock */
    WORLDCLOCK_COUNTRY("worldclock.country"),

    WORLDCLOCK_MAX,

    /** Sensor data source type */
    SENSOR,

    /** Accelerometer sensor */
    SENSOR_ACCELEROMETER_IS_SUPPORTED("accelerometer.isSupported"),
    SENSOR_ACCELEROMETER_X("accelerometer.x"),
    SENSOR_ACCELEROMETER_Y("accelerometer.y"),
    SENSOR_ACCELEROMETER_Z("accelerometer.z"),
    SENSOR_ACCELEROMETER_ANGLE_X("accelerometer.angleX"),
    SENSOR_ACCELEROMETER_ANGLE_Y("accelerometer.angleY"),
    SENSOR_ACCELEROMETER_ANGLE_Z("accelerometer.angleZ"),
    SENSOR_ACCELEROMETER_ANGLE_XY("accelerometer.angleXY"),

    /**
     * Sensor groups nest. Accelerometer, barometer and tilt each end at their own _MAX, and
     * SENSOR_MAX after all three closes the whole range that opens at SENSOR.
     */
    SENSOR_ACCELEROMETER_MAX,

    /** Barometer sensor */
    SENSOR_BAROMETER_IS_SUPPORTED("barometer.isSupported"),
    SENSOR_BAROMETER_PRESSURE("barometer.pressure"),
    SENSOR_BAROMETER_TIMESTAMP("barometer.timestamp"),
    //is app available?
    SENSOR_BAROMETER_IS_APP_AVAILABLE("barometer.isAppAvailable"),

    SENSOR_BAROMETER_MAX,

    /**
     * Tilt has no opening marker, so its range starts just after SENSOR_BAROMETER_MAX.
     */
    SENSOR_TILT_IS_SUPPORTED("tilt.isSupported"),
    SENSOR_TILT_ROLL("tilt.roll"),
    SENSOR_TILT_PITCH("tilt.pitch"),

    SENSOR_TILT_MAX,

    SENSOR_MAX,

    /** Music player data source type */
    MUSIC_PLAYER,

    MUSIC_PLAYER_MODE("musicplayer.mode"),
    /** State of music player */
    MUSIC_PLAYER_STATE("musicplayer.state"),
    MUSIC_PLAYER_TITLE("musicplayer.title"),
    MUSIC_PLAYER_ARTIST("musicplayer.artist"),
    MUSIC_PLAYER_ALBUMART_PATH("musicplayer.albumartPath"),
    MUSIC_PLAYER_VOLUME("musicplayer.volume"),
    MUSIC_PLAYER_IS_CONNECTED("musicplayer.isConnected"),

    MUSIC_PLAYER_MAX,

    /** Host */
    HOST,

    /** Type of host */
    HOST_TYPE("host.type"),

    HOST_MAX,

    /** Stopwatch data soruce type */
    STOPWATCH,
    /** State of stopwatch */
    STOPWATCH_STATE("stopwatch.state"),
    STOPWATCH_MILLISECOND("stopwatch.millisecond"),
    STOPWATCH_SECOND_MILLISECOND("stopwatch.second.millisecond"),
    STOPWATCH_SECOND("stopwatch.second"),
    STOPWATCH_MINUTE_SECOND("stopwatch.minute.second"),
    STOPWATCH_MINUTE("stopwatch.minute"),
    STOPWATCH_HOUR_MINUTE("stopwatch.hour.minute"),
    STOPWATCH_HOUR("stopwatch.hour"),
    STOPWATCH_ELAPSED_SECONDS("stopwatch.elapsedSeconds"),

    STOPWATCH_MAX,

    /** Recently used app data soruce type */
    RECENTAPP,

    /** Result of whether matched app is found or not (true: found, false: not found) */
    RECENTAPP_FOUND("recentApp.found"),

    RECENTAPP_APPID("recentApp.appid"),
    RECENTAPP_NAME("recentApp.name"),
    RECENTAPP_ICONPATH("recentApp.iconpath"),

    /** Badge count of recently used app */
    RECENTAPP_BADGE_COUNT("recentApp.badgeCount"),

    RECENTAPP_MAX,

    /** Timer data soruce type */
    TIMER,
    /** State of timer */
    TIMER_STATE("timer.state"),
    TIMER_HOUR("timer.hour"),
    TIMER_MINUTE("timer.minute"),
    TIMER_SECOND("timer.second"),
    TIMER_DURATION("timer.duration"),
    //is app available?
    TIMER_IS_APP_AVAILABLE("timer.isAppAvailable"),

    TIMER_MAX,

    /** Alarm data soruce type */
    ALARM,
    /** State of alarm existence */
    ALARM_STATE("alarm.state"),
    ALARM_ID("alarm.id"),
    ALARM_HOUR_0_23("alarm.hour24"),
    ALARM_MINUTE("alarm.minute"),
    ALARM_UPDATED("alarm.updated"),
    //is app available?
    ALARM_IS_APP_AVAILABLE("alarm.isAppAvailable"),

    ALARM_MAX,

    /** SHealth data soruce type */
    SHEALTH,

    /**
     * Number of steps
     */
    SHEALTH_PEDOMETER_STEP("pedometer.step"),
    SHEALTH_PEDOMETER_STEP_PERCENT("pedometer.stepPercent"),

    SHEALTH_PEDOMETER_CALORIE("pedometer.calorie"),
    SHEALTH_PEDOMETER_KILOCALORIE("pedometer.kilocalorie"),
    SHEALTH_PEDOMETER_ACTIVE_CALORIE("pedometer.activeCalorie"),
    SHEALTH_PEDOMETER_ACTIVE_KILOCALORIE("pedometer.activeKiloCalorie"),

    SHEALTH_PEDOMETER_DISTANCE("pedometer.distance"),
    /**
     * This value always has the unit 'km'.
     */
    SHEALTH_PEDOMETER_DISTANCE_IN_KILOMETER("pedometer.distanceInKm"),
    /**
     * This value always has the unit 'mile'.
     */
    SHEALTH_PEDOMETER_DISTANCE_IN_MILE("pedometer.distanceInMile"),

    /**
     * This value has a unit based on the user's setting.
     */
    SHEALTH_PEDOMETER_DISTANCE_IN_CURRENT_UNIT("pedometer.distanceInCurrentUnit"),
    SHEALTH_PEDOMETER_DISTANCE_UNIT("pedometer.distanceUnit"),

    SHEALTH_PEDOMETER_TARGET("pedometer.target"),
    SHEALTH_PEDOMETER_IS_STARTED("pedometer.isStarted"),

    SHEALTH_PEDOMETER_INACTIVE_IS_STARTED("pedometer.inActive.isStarted"),
    SHEALTH_PEDOMETER_INACTIVE_START_TIMESTAMP("pedometer.inActive.startTimestamp"),
    SHEALTH_PEDOMETER_HEALTHY_PACE_IS_STARTED("pedometer.healthyPace.isStarted"),
    SHEALTH_PEDOMETER_HEALTHY_PACE_START_TIMESTAMP("pedometer.healthyPace.startTimestamp"),

    /**
     * The second key is a misspelled variant that is accepted as well.
     */
    SHEALTH_HEALTHY_PACE_OR_EXERCISE_TYPE(new String[]{"healthyPaceOrExercise.type", "healthyPaceOrExcercise.type"}),
    /**
     * As with the constant above, both spellings map here and the first one is the main key.
     */
    SHEALTH_HEALTHY_PACE_OR_EXERCISE_START_TIMESTAMP(new String[]{"healthyPaceOrExercise.startTimestamp", "healthyPaceOrExcercise.startTimestamp"}),

    SHEALTH_STEPS_PER_SECOND("stepsPerSec"),
    SHEALTH_STEPS_PER_MINUTE("stepsPerMin"),


    /**
     * This value always has the unit 'm/s'.
     */
    SHEALTH_SPEED_IN_MPS("speedInMps"),
    SHEALTH_SPEED_IN_FPS("speedInFps"),

    /**
     * This value has a unit based on the user's setting.
     */
    SHEALTH_SPEED_IN_CURRENT_UNIT("speedInCurrentUnit"),
    SHEALTH_SPEED_UNIT("speedUnit"),


    SHEALTH_PEDOMETER_CALORIE_TARGET("pedometer.calorieTarget"),
    SHEALTH_PEDOMETER_STATE("pedometer.state"),

    /**
     * The pedometer range runs from SHEALTH to here. Each later S Health subgroup starts right
     * after the previous _MAX.
     */
    SHEALTH_PEDOMETER_MAX,

    /**
     * The total amount of water you drank.
     */
    SHEALTH_WATER_AMOUNT("water"),
    SHEALTH_WATER_GOAL("water.goal"),

    SHEALTH_WATER_MAX,

    /**
     * The total amount of caffeine you drank.
     */
    SHEALTH_CAFFEINE_AMOUNT("caffeine"),
    SHEALTH_CAFFEINE_GOAL("caffeine.goal"),

    SHEALTH_CAFFEINE_MAX,

    /**
     * The most recent heartrate value.
     */
    SHEALTH_HEARTRATE_RECENT("heartrate.recent"),
    SHEALTH_HEARTRATE_MEASURED_TIMESTAMP("heartrate.measuredTimestamp"),
    SHEALTH_HEARTRATE_SECOND_RECENT("heartrate.secondRecent"),
    SHEALTH_HEARTRATE_SECOND_MEASURED_TIMESTAMP("heartrate.secondMeasuredTimestamp"),

    SHEALTH_HEARTRATE_DAILY_MIN("heartrate.dailyMin"),
    SHEALTH_HEARTRATE_DAILY_MAX("heartrate.dailyMax"),
    SHEALTH_HEARTRATE_RESTING_AVERAGE_MIN("heartrate.restingAverageMin"),
    SHEALTH_HEARTRATE_RESTING_AVERAGE_MAX("heartrate.restingAverageMax"),
    SHEALTH_HEARTRATE_MODERATE("heartrate.moderate"),
    SHEALTH_HEARTRATE_VIGOROUS("heartrate.vigorous"),
    SHEALTH_HEARTRATE_MAXIMUM("heartrate.maximum"),

    SHEALTH_HEARTRATE_TYPE("heartrate.type"),

    SHEALTH_HEARTRATE_MAX,

    /**
     * The number of floors you climbed today.
     */
    SHEALTH_FLOOR("floor"),
    SHEALTH_FLOOR_GOAL("floor.goal"),

    SHEALTH_FLOOR_MAX,

    //-------------------------------- together ------------------
    SHEALTH_TOGETHER,
    SHEALTH_TOGETHER_ID("together.id"),
    SHEALTH_TOGETHER_SINCE_TIMESTAMP("together.sinceTimestamp"),
    SHEALTH_TOGETHER_UNTIL_TIMESTAMP("together.untilTimestamp"),
    SHEALTH_TOGETHER_GOAL("together.goal"),
    SHEALTH_TOGETHER_TITLE("together.title"),
    SHEALTH_TOGETHER_STATUS("together.status"),
    SHEALTH_TOGETHER_FINISH_TIMESTAMP("together.finishTimestamp"),
    SHEALTH_TOGETHER_ME("together.me"),
    SHEALTH_TOGETHER_RECORD_USER_ID("together.userId"),
    SHEALTH_TOGETHER_RECORD_USER_NAME("together.userName"),
    SHEALTH_TOGETHER_RECORD_USER_VALUE("together.userValue"),
    SHEALTH_TOGETHER_RECORD_OPPONENT_USER_ID("together.opponentUserId"),
    SHEALTH_TOGETHER_RECORD_OPPONENT_USER_NAME("together.opponentUserName"),
    SHEALTH_TOGETHER_RECORD_OPPONENT_USER_VALUE("together.opponentUserValue"),
    SHEALTH_TOGETHER_CHALLENGE_COUNT("together.challengeCount"),
    SHEALTH_TOGETHER_CURRENT_CHALLENGE("together.currentChallenge"),

    SHEALTH_TOGETHER_MAX,

    //-------------------------------- workout ------------------

    /**
     * Returns today’s total duration
     */
    SHEALTH_WORKOUT_DAILY_TOTAL_DURATION("workout.dailyTotalDuration"),


    /**
     * Returns the ongoing exercise status
     */
    SHEALTH_WORKOUT_EXERCISE_STATUS("workout.exerciseStatus"),

    SHEALTH_WORKOUT_MAX,

    //-------------------------------- unit ------------------

    /**
     * Get the distance unit currently configured in S Health app.
     */
    SHEALTH_UNIT_DISTANCE("shealth.distanceUnit"),

    SHEALTH_UNIT_MAX,

    //-------------------------------- profile ------------------

    /**
     * Get user’s gender information
     */
    SHEALTH_PROFILE_GENDER("shealth.profileGender"),

    /**
     * Get user’s birth date information
     */
    SHEALTH_PROFILE_BIRTH_DATE("shealth.profileBirthDate"),

    /**
     * Get user’s height information
     */
    SHEALTH_PROFILE_HEIGHT("shealth.profileHeight"),

    /**
     * Get user’s weight information
     */
    SHEALTH_PROFILE_WEIGHT("shealth.profileWeight"),
    SHEALTH_PROFILE_AGE("shealth.profileAge"),

    SHEALTH_PROFILE_MAX,

    //-------------------------------- stress ------------------

    /**
     * The stress score
     */
    SHEALTH_STRESS_SCORE("stress.score"),

    /**
     * The low stress level
     */
    SHEALTH_STRESS_LOW("stress.low"),

    /**
     * The high stress level
     */
    SHEALTH_STRESS_HIGH("stress.high"),

    /**
     * The average stress level
     */
    SHEALTH_STRESS_AVERAGE("stress.average"),

    SHEALTH_STRESS_MAX,

    //-------------------------------- activity ------------------

    /**
     * Activity status
     */
    SHEALTH_ACTIVITY_STATUS("activity.status"),

    /**
     * Get the icon path for activity status.
     */
    SHEALTH_ACTIVITY_ICON_PATH("activity.iconpath"),

    /**
     * Get the name for activity status.
     */
    SHEALTH_ACTIVITY_NAME("activity.name"),

    /**
     * Get the appId of ACTION that will be launched.
     */
    SHEALTH_ACTIVITY_LAUNCH_APP_ID("activity.launchAppId"),

    /**
     * Get the operation value of ACTION that will be launched.
     */
    SHEALTH_ACTIVITY_LAUNCH_OPERATION("activity.launchOperation"),

    /**
     * Get the ExtraDataKey of ACTION that will be launched.
     */
    SHEALTH_ACTIVITY_LAUNCH_EXTRA_DATA_KEY("activity.launchExtraDataKey"),

    /**
     * Get the ExtraDataValue of ACTION that will be launched.
     */
    SHEALTH_ACTIVITY_LAUNCH_EXTRA_DATA_VALUE("activity.launchExtraDataValue"),

    /**
     * Get the Category value for activity status.
     */
    SHEALTH_ACTIVITY_CATEGORY("activity.category"),

    SHEALTH_ACTIVITY_MAX,

    //-------------------------------- movement ------------------

    /**
     * Movement level
     */
    SHEALTH_MOVEMENT_LEVEL("movement.level"),

    /**
     * Start timestamp to determine if you've been still for one hour
     */
    SHEALTH_MOVEMENT_STILL_FOR_HOUR_TIMESTAMP("movement.stillForHourTimestamp"),

    /**
     * Start timestamp to determine if you've been active for one hour
     */
    SHEALTH_MOVEMENT_MOVE_FOR_HOUR_TIMESTAMP("movement.moveForHourTimestamp"),

    SHEALTH_MOVEMENT_MAX,

    //-------------------------------- Weight Management ------------------

    SHEALTH_WEIGHT_MANAGEMENT_INTAKE_CALORIE("weightManagement.intakeCalorie"),

    SHEALTH_WEIGHT_MANAGEMENT_INTAKE_CALORIE_GOAL("weightManagement.intakeCalorieGoal"),

    SHEALTH_WEIGHT_MANAGEMENT_BURNED_CALORIE("weightManagement.burnedCalorie"),

    SHEALTH_WEIGHT_MANAGEMENT_BURNED_CALORIE_GOAL("weightManagement.burnedCalorieGoal"),

    SHEALTH_WEIGHT_MANAGEMENT_CALORIE_STATUS("weightManagement.calorieStatus"),

    SHEALTH_WEIGHT_MANAGEMENT_GOAL_TYPE("weightManagement.goalType"),

    SHEALTH_WEIGHT_MANAGEMENT_NET_CALORIE("weightManagement.netCalorie"),

    SHEALTH_WEIGHT_MANAGEMENT_STATUS("weightManagement.status"),

    SHEALTH_WEIGHT_MANAGEMENT_MAX,

    //-------------------------------- MOVE Hourly ------------------
    SHEALTH_MOVE_HOURLY_STAND_HOUR("moveHourly.standHour"),

    SHEALTH_MOVE_HOURLY_MAX,

    //-------------------------------- Daily Activity Goal ------------------
    /**
     * Active calorie goal among activity goals
     */
    SHEALTH_DAILY_ACTIVITY_GOAL_ACTIVE_CALORIE_GOAL("dailyActivityGoal.activeCalorieGoal"),

    /**
     * Exercise duration goal among activity goals
     */
    SHEALTH_DAILY_ACTIVITY_GOAL_EXERCISE_DURATION_GOAL("dailyActivityGoal.exerciseDurationGoal"),

    /**
     * Stand hour goal among activity goals
     */
    SHEALTH_DAILY_ACTIVITY_GOAL_STAND_HOUR_GOAL("dailyActivityGoal.standHourGoal"),

    SHEALTH_DAILY_ACTIVITY_GOAL_MAX,


    /**
     * S Health ready state
     */
    SHEALTH_IS_READY,

    /** Permission allowed or not */
    SHEALTH_PERMISSION_ALLOWED("shealth.permissionAllowed"),

    /**
     * This closes every S Health subgroup from SHEALTH on, including the keyless SHEALTH_IS_READY
     * just above.
     */
    SHEALTH_MAX,


    /** Calendar data soruce type */
    CALENDAR,
    /** State of calender existence */
    CALENDAR_STATE("calendar.state"),
    /** Unique id of found event */
    CALENDAR_UID("calendar.uid"),
    /** Summary string of event */
    CALENDAR_SUMMARY("calendar.summary"),
    /** Starting point of time of the event */
    CALENDAR_START_TIMESTAMP("calendar.startTimestamp"),
    /** Ending point of time of the event */
    CALENDAR_END_TIMESTAMP("calendar.endTimestamp"),
    /** Is all day event or not */
    CALENDAR_IS_ALL_DAY("calendar.isAllday"),
    /** State of whether the event found is updated */
    CALENDAR_UPDATED("calendar.updated"),
    /* Is app available */
    CALENDAR_IS_APP_AVAILABLE("calendar.isAppAvailable"),

    CALENDAR_MAX,

    /** Reminder data soruce type */
    REMINDER,
    /** State of reminder existence */
    REMINDER_STATE("reminder.state"),
    REMINDER_ID("reminder.id"),
    REMINDER_TITLE("reminder.title"),
    /** Due time of reminder */
    REMINDER_DUE_TIMESTAMP("reminder.dueTime"),
    /** State of whether the reminder found is updated */
    REMINDER_UPDATED("reminder.updated"),
    /* Is app available */
    REMINDER_IS_APP_AVAILABLE("reminder.isAppAvailable"),

    REMINDER_MAX,

    /** D-Day data soruce type */
    D_DAY,
    /** State of d-day */
    D_DAY_STATE("d-day.state"),
    /** Count to D-Day */
    D_DAY_COUNT("d-day.count"),
    /** Count to D-Day in string */
    D_DAY_COUNT_STRING("d-day.countString"),
    /** Name of D-Day */
    D_DAY_NAME("d-day.name"),
    D_DAY_MAX,

    /** privacy data source type */
    PRIVACY,
    IS_DEVICE_LOCKED("privacy.isDeviceLocked"),
    HIDE_INFORMATION("privacy.hideInformation"),
    PRIVACY_MAX,

    /**
     * This constant has no key. fromKey returns it for strings that start with "custom." and match
     * no constant here. No built-in key should start with "custom.": fromKey would resolve it to
     * the constant, but createSourceFromKey would send it to ExtendedSource.
     */
    EXTENDED,


    /* Keep this value at last of enum value */
    MAX
    ;


    /**
     * Array of string keys of this data source key.
     */
    public final String[] keys;

    /**
     * Main string key of this data source key.
     */
    public String getKey() {
        // For keyless constants this returns null, since their keys array is {null}. An empty keys
        // array would throw ArrayIndexOutOfBoundsException here.
        return this.keys[0];
    }

    /**
     * Check if this data source has its own key string.
     */
    public boolean hasKey() {
        // The length test covers an empty array passed to the String[] constructor. Keyless
        // constants hold {null}, so they fail the second test.
        return this.keys.length > 0 && this.keys[0] != null;
    }

    /**
     * Holds a one-element array containing null rather than an empty array, so getKey returns null
     * instead of throwing.
     */
    DataSourceKey() {
        this.keys = new String[]{null};
    }

    DataSourceKey(String key) {
        this.keys = new String[]{key};
    }

    /**
     * Every string across all constants must be unique. fromKey's map keeps the last constant that
     * registered a string, which is the one with the higher ordinal, and drops the other without
     * warning.
     */
    DataSourceKey(String[] keyArray) {
        this.keys = keyArray;
    }
}
