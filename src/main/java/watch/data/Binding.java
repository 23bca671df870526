/*
 * Holds the zone, locale list and calendar type for one id. The constructor resolves the zone path
 * and splits the locale list once, while timeZone, locales and calendarType stay open for later
 * change without affecting identity.
 */
package watch.data;

import android.icu.util.TimeZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Time zone, locales and calendar type that a subtree of the face reads its time in. The plain
 * binding follows the system zone and locale; a world-clock group gives its own zone. Equality is
 * identity, so a binding stays one cache key while its zone changes.
 */
public class Binding {
    public final int id;
    public final String timeZonePath;
    public TimeZone timeZone;
    public List<String> locales;
    public String calendarType;
    public boolean followsSystemLocale;

    public Binding(int id) {
        // A null path and an empty locale list make a binding that follows the system zone and
        // locale, with an empty calendar type.
        this(id, null, "", "");
    }

    /**
     * @param localeList locales separated by ':', empty to follow the system locale
     */
    public Binding(int id, String timeZonePath, String localeList, String calendarType) {
        this.id = id;
        this.timeZonePath = timeZonePath;
        // Without a path, the zone is the default at construction time. followsSystemTimeZone
        // keeps answering from the path, so it stays true even after timeZone is replaced.
        this.timeZone = timeZonePath == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZonePath);
        this.locales = localeList == null || localeList.isEmpty()
                ? new ArrayList<>() : Arrays.asList(localeList.split(":"));
        this.calendarType = calendarType;
        // Set once from the constructor's list and not updated when locales is reassigned.
        this.followsSystemLocale = this.locales.isEmpty();
    }

    public boolean followsSystemTimeZone() {
        return timeZonePath == null;
    }
}
