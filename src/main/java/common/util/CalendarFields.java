/*
 * Derives the numbers and AM/PM strings that time keys expose, from an ICU Calendar and a locale.
 * Each helper stands alone, reads fields in the calendar's own time zone, and leaves the calendar
 * unchanged.
 */
package common.util;

import android.icu.text.DateFormat;
import android.icu.text.DateFormatSymbols;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.ULocale;

/**
 * Calendar fields of the time keys that CalendarDataSource reads. The comment of each helper names
 * the key it serves.
 */
public class CalendarFields {
    /** hour0-11: 0 to 11. */
    public static int hourOfHalfDay(Calendar c) {
        // Calendar.HOUR counts 0 to 11, so 13:00 gives 1 and noon gives 0.
        return c.get(Calendar.HOUR);
    }

    /** hour1-12: 1 to 12, midnight and noon read 12. */
    public static int clockHourOfHalfDay(Calendar c) {
        int hour = c.get(Calendar.HOUR);
        // At 00:30 and at 12:30 HOUR is 0, which is shown as 12.
        return hour == 0 ? 12 : hour;
    }

    /** hour1-24: 1 to 24, midnight reads 24. */
    public static int clockHourOfDay(Calendar c) {
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23 and only 0 is remapped, so 23:00 stays 23.
        return hour == 0 ? 24 : hour;
    }

    /** day.hour: the day of the month with the hour as a fraction, e.g. the 3rd at 12:00 gives 3.5. */
    public static float fractionalDay(Calendar c) {
        // The hour adds HOUR_OF_DAY/24 and minutes are ignored, so the 3rd at 18:45 gives 3.75.
        return c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.HOUR_OF_DAY) / 24f;
    }

    /** day0-30: the day of the month counted from 0. */
    public static int dayOfMonthFromZero(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH) - 1;
    }

    /** month.day: the month 1 to 12 with the elapsed days as a fraction. */
    public static float fractionalMonthFromOne(Calendar c) {
        return fractionalMonth(c) + 1f;
    }

    /** month0-11.day: the month 0 to 11 with the elapsed days as a fraction. */
    public static float fractionalMonth(Calendar c) {
        // The fraction is elapsed days over the month's length. On 16 March, month 2 with 31 days,
        // this gives 2 + 15/31, about 2.48, and fractionalMonthFromOne gives about 3.48.
        return c.get(Calendar.MONTH)
                + (c.get(Calendar.DAY_OF_MONTH) - 1) / (float) c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** daysInMonth: the number of days of the current month. */
    public static int daysInMonth(Calendar c) {
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** month0-11. */
    public static int monthIndex(Calendar c) {
        return c.get(Calendar.MONTH);
    }

    /** ampm.position: 1 when the locale writes the AM/PM marker before the hour, else 0. */
    public static int amPmPosition(ULocale locale) {
        // The locale's short time pattern decides the order.
        String pattern = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, locale)).toPattern();
        int marker = pattern.indexOf('a');
        // Lowercasing makes a 24-hour 'H' count as the hour too. A pattern without 'a' gives 0,
        // and so does "h:mm a", where the marker follows the hour.
        return marker >= 0 && marker < pattern.toLowerCase().indexOf('h') ? 1 : 0;
    }

    /** ampm.string: the locale's AM/PM symbol of the calendar's time. */
    public static String amPmSymbol(DateFormatSymbols symbols, Calendar c) {
        // AM_PM is 0 or 1 and indexes the symbol array.
        return symbols.getAmPmStrings()[c.get(Calendar.AM_PM)];
    }

    /** ampm.shortString: the abbreviated AM/PM marker as the locale formats it. */
    public static String amPmText(DateFormatSymbols symbols, Calendar c, ULocale locale) {
        SimpleDateFormat format = new SimpleDateFormat("a", locale);
        format.setDateFormatSymbols(symbols);
        // The calendar's zone, not the default zone, decides whether the marker reads AM or PM.
        format.setTimeZone(c.getTimeZone());
        return format.format(c.getTime());
    }
}
