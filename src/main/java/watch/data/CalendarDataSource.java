/*
 * Derives clock and calendar readings (seconds, fractional hours, day and month positions, GMT
 * offset text, AM/PM text) for one instant, keyed by the data source's type. getValue finds or
 * builds a LocaleCalendar for the binding through createCalendar, caches it in calendarCache, sets
 * the instant and switches on the key. onData watches for locale or time-zone sources and, when
 * the system defaults have changed, rebuilds the cached calendars of bindings that follow the
 * system settings. The cache, defaultBinding, locale and timeZone are state shared by all three
 * methods.
 */
package watch.data;

import android.icu.text.DateFormatSymbols;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import common.util.CalendarFields;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data provider for calendar and time zone values.
 */
@SuppressWarnings("deprecation")
public class CalendarDataSource implements DataListener {
    /**
     * One LocaleCalendar per binding. getValue fills it lazily on a miss, and onData replaces the
     * entries whose binding follows the system zone or locale.
     */
    public Map<Binding, LocaleCalendar> calendarCache = new HashMap<>();

    /**
     * Temporary data binding for the case when no data binding is given.
     */
    public Binding defaultBinding;

    /**
     * Last-seen system defaults. onData compares them with the current defaults to decide whether
     * anything must be rebuilt.
     */
    public ULocale locale = ULocale.getDefault();
    public TimeZone timeZone = TimeZone.getDefault();

    /**
     * Bundles the resolved locale, its calendar and its symbols so that getValue builds them once
     * per binding rather than on every call.
     */
    public static class LocaleCalendar {
        public final ULocale locale;
        public final Calendar calendar;
        public final DateFormatSymbols symbols;

        public LocaleCalendar(ULocale locale, Calendar cal) {
            this.locale = locale;
            this.calendar = cal;
            // Symbols of the resolved locale, including any calendar keyword, read by the AM/PM
            // string cases.
            this.symbols = new DateFormatSymbols(locale);
        }
    }

    /**
     * Runs for every data change but acts only on locale or time-zone sources, and only when the
     * system defaults differ from the stored ones.
     */
    @Override
    public void onData(DataSource source, DataValue value) {

        if (!source.hasType(DataSourceKey.LANGUAGE_LOCALE_NAME)
                && !source.hasType(DataSourceKey.TIMEZONE))
            return;

        // Both defaults unchanged since the last refresh, so the cached calendars still match.
        if (locale.equals(ULocale.getDefault())
                && timeZone.equals(TimeZone.getDefault()))
            return;

        locale = ULocale.getDefault();
        timeZone = TimeZone.getDefault();

        // The default binding's calendar is dropped and the binding is replaced by a new one that
        // is not in the cache, so the next getValue call without a binding misses the cache and
        // builds a fresh calendar.
        if (defaultBinding != null) {
            calendarCache.remove(defaultBinding);
            defaultBinding = new Binding(System.identityHashCode(this));
        }

        // put on a key that already exists only replaces its value and is not a structural change,
        // so the map can be updated while its entry set is being iterated.
        for (Map.Entry<Binding, LocaleCalendar> element : calendarCache.entrySet()) {
            Binding key = element.getKey();
            // Bindings that follow neither system setting keep their existing calendar.
            if (!(key.followsSystemTimeZone() || key.followsSystemLocale)) continue;
            if (key.followsSystemTimeZone()) key.timeZone = timeZone;

            LocaleCalendar calendar = createCalendar(key);
            calendarCache.put(key, calendar);
        }
    }



    /**
     * Picks a locale string from the binding's candidates, adds the calendar type as a locale
     * keyword, and builds a calendar in the binding's own time zone.
     */
    public final LocaleCalendar createCalendar(Binding binding) {
        List<String> locales = binding.locales;
        String id =  binding.calendarType;

        String lang = ULocale.getDefault().toString();
        // An empty list keeps the system default. A single entry is used as given. With several
        // entries the default is used if it is listed, otherwise the first entry; for example,
        // ["en_US","ja_JP"] with default "fr_FR" gives "en_US".
        if (locales.size() == 0) {
            // do nothing
        } else if (locales.size() == 1) {
            lang = locales.get(0);
        } else { // size > 1 ... select locale in given option
            String match = null;
            for (String element : locales) {
                if (element.equals(lang)) {
                    match = lang;
                    break;
                }
            }
            // if match is null, select first one
            lang = match == null ? locales.get(0) : lang;
        }

        // Builds a locale with a calendar keyword. For example, "ja_JP" with type "japanese"
        // becomes "ja_JP@calendar=japanese". A null or empty type leaves the locale plain.
        String calendar = id == null || id.isEmpty() ? lang : lang + "@calendar=" + id;
        ULocale ulocale = new ULocale(calendar);
        Calendar c = Calendar.getInstance(binding.timeZone, ulocale);

        return new LocaleCalendar(ulocale, c);
    }

    /**
     * Returns the reading named by the source's key at the instant time. A null binding falls back
     * to a lazily created default binding. Keys not handled in the switch return null.
     */
    public DataValue getValue(long time, TimeZone tz, DataSource source, Binding binding) {
        if (binding == null) {
            if (defaultBinding == null) {
                int hash = System.identityHashCode(this);
                defaultBinding = new Binding(hash);
            }
            binding = defaultBinding;
        }

        // Shifts the instant by the gap between the binding zone's offset and tz's offset, so the
        // binding's calendar shows tz's wall clock. For example, a binding at +9h and tz at +0h
        // gives time -= 32400000, which moves a 12:00 reading back to 03:00 in the binding zone.
        if (!tz.equals(TimeZone.getDefault())) {
            int keyOffset = binding.timeZone.getOffset(time);
            int offset = tz.getOffset(time);
            time -= (long) keyOffset - offset;
        }

        DataSourceKey clockKey = DataSourceUtils.typeOf(source);

        DataValue result = null;

        TimeZone tzOfKey = binding.timeZone;
        // Cache miss: the calendar is built once and reused by later calls with an equal binding.
        LocaleCalendar localeCal = calendarCache.get(binding);
        if (localeCal == null) {
            localeCal = createCalendar(binding);
            calendarCache.put(binding, localeCal);
        }
        ULocale locale = localeCal.locale;
        Calendar c = localeCal.calendar;

        // The cached calendar is shared and mutated here, so every field read below reflects this
        // instant.
        c.setTimeInMillis(time);

        switch (clockKey) {
            case SECOND: {
                int value = c.get(Calendar.SECOND);
                result = new DataValue(value);
                break;
            }
            case MINUTE_SECOND: {
                float value = c.get(Calendar.MINUTE);
                // Minute plus a fraction of a minute. For example, 30 minutes and 45 seconds gives
                // 30 + 45/60 = 30.75.
                float level = c.get(Calendar.SECOND) / 60f + value;
                result = new DataValue(level);
                break;
            }
            case MINUTE: {
                int value = c.get(Calendar.MINUTE);
                result = new DataValue(value);
                break;
            }
            case HOUR_0_11_MINUTE: {
                int value = CalendarFields.hourOfHalfDay(c);
                float level = value + c.get(Calendar.MINUTE) / 60f;
                result = new DataValue(level);
                break;
            }
            case HOUR_1_12_MINUTE: {
                int value = CalendarFields.clockHourOfHalfDay(c);
                float level = value + c.get(Calendar.MINUTE) / 60f;
                result = new DataValue(level);
                break;
            }
            case HOUR_0_23_MINUTE: {
                int value = c.get(Calendar.HOUR_OF_DAY);
                // Maps a reported 24 to 0 so the value stays in 0 to 23. For example, 14:30 then
                // yields 14 + 30/60 = 14.5.
                if (value == 24) value = 0;
                float level = value + c.get(Calendar.MINUTE) / 60f;
                result = new DataValue(level);
                break;
            }
            case HOUR_1_24_MINUTE: {
                int value = CalendarFields.clockHourOfDay(c);
                float level = value + c.get(Calendar.MINUTE) / 60f;
                result = new DataValue(level);
                break;
            }
            case HOUR_0_11: {
                int value = CalendarFields.hourOfHalfDay(c);
                result = new DataValue(value);
                break;
            }
            case HOUR_1_12: {
                int value = CalendarFields.clockHourOfHalfDay(c);
                result = new DataValue(value);
                break;
            }
            case HOUR_0_23: {
                int value = c.get(Calendar.HOUR_OF_DAY);
                if (value == 24) value = 0;
                result = new DataValue(value);
                break;
            }
            case HOUR_1_24: {
                int value = CalendarFields.clockHourOfDay(c);
                result = new DataValue(value);
                break;
            }
            case DAY_HOUR: {
                float level = CalendarFields.fractionalDay(c);
                result = new DataValue(level);
                break;
            }
            case DAY_0_30_HOUR: {
                // One less than the DAY_HOUR value, so the first day of the month starts from
                // zero.
                float level = CalendarFields.fractionalDay(c) - 1f;
                result = new DataValue(level);
                break;
            }
            case DAY: {
                int value = c.get(Calendar.DAY_OF_MONTH);
                result = new DataValue(value);
                break;
            }
            case DAY_0_30: {
                int value = CalendarFields.dayOfMonthFromZero(c);
                result = new DataValue(value);
                break;
            }
            case MONTH_DAY: {
                float level = CalendarFields.fractionalMonthFromOne(c);
                result = new DataValue(level);
                break;
            }
            case MONTH_0_11_DAY: {
                float level = CalendarFields.fractionalMonth(c);
                result = new DataValue(level);
                break;
            }
            case YEAR_MONTH_DAY: {
                float year = c.get(Calendar.YEAR);
                // Year plus the fraction of the year. For example, a fractional month of 3 adds
                // 3/12 = 0.25 to the year.
                float level = CalendarFields.fractionalMonth(c) / 12f + year;
                result = new DataValue(level);
                break;
            }
            case DAY_OF_WEEK: {
                int value = c.get(Calendar.DAY_OF_WEEK);
                result = new DataValue(value);
                break;
            }
            case DAYS_IN_MONTH: {
                int value = CalendarFields.daysInMonth(c);
                result = new DataValue(value);
                break;
            }
            case MONTH: {
                // Calendar.MONTH counts from zero, so the first month reads 1.
                int value = c.get(Calendar.MONTH) + 1;
                result = new DataValue(value);
                break;
            }
            case MONTH_0_11: {
                int value = CalendarFields.monthIndex(c);
                result = new DataValue(value);
                break;
            }
            // Same shape as YEAR_MONTH_DAY but uses the whole month index, so the value steps once
            // per month.
            case YEAR_MONTH: {
                float year = c.get(Calendar.YEAR);
                float level = CalendarFields.monthIndex(c) / 12f + year;
                result = new DataValue(level);
                break;
            }
            case YEAR: {
                int value = c.get(Calendar.YEAR);
                result = new DataValue(value);
                break;
            }
            case IS_DST_ON: {
                // Uses the binding's zone, not the tz argument.
                boolean value = tzOfKey.inDaylightTime(c.getTime());
                result = new DataValue(value);
                break;
            }
            case TIMEZONE: {
                // The offset from GMT at this instant, e.g. "GMT+9", "GMT-3:30" or "GMT+0".
                int minutes = tzOfKey.getOffset(time) / 60000;
                String value = "GMT" + (minutes < 0 ? "-" : "+") + Math.abs(minutes / 60)
                        + (minutes % 60 != 0 ? ":" + Math.abs(minutes % 60) : "");
                result = new DataValue(value);
                break;
            }
            case TIMEZONE_PATH: {
                String value = tzOfKey.getID();
                result = new DataValue(value);
                break;
            }
            case AMPM_STATE: {
                int value = c.get(Calendar.AM_PM);
                result = new DataValue(value);
                break;
            }
            case AMPM_POSITION: {
                int value = CalendarFields.amPmPosition(locale);
                result = new DataValue(value);
                break;
            }
            case AMPM_POSITION2: {
                // Holds the language code from getLanguage.
                String country = locale.getLanguage();
                // Arabic and Persian always get position 1.
                int value = country.startsWith("ar") || country.startsWith("fa") ?
                        1 : CalendarFields.amPmPosition(locale);
                result = new DataValue(value);
                break;
            }
            case AMPM_STRING: {
                // Symbol from the cached locale symbols for the calendar's current half of day.
                String value = CalendarFields.amPmSymbol(localeCal.symbols, c);
                result = new DataValue(value);
                break;
            }
            case AMPM_SHORT_STRING: {
                String value = CalendarFields.amPmText(localeCal.symbols, c, locale);
                result = new DataValue(value);
                break;
            }
            case AMPM_SHORT_STRING2: {
                DateFormatSymbols symbol = localeCal.symbols;
                String country = locale.getLanguage();
                // Calendar.AM or Calendar.PM, used only by the Latin fallback below.
                int meridiem = c.get(Calendar.AM_PM);
                // For those same languages, the Latin "AM"/"PM" is used instead of the locale's
                // symbols.
                String amPmString = country.startsWith("ar") || country.startsWith("fa") ?
                        (meridiem != Calendar.AM ? "PM" : "AM") :
                        CalendarFields.amPmText(symbol, c, locale);

                result = new DataValue(amPmString);
                break;
            }
        }
        return result;
    }
}
