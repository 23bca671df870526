package watch.data;

import android.content.Context;
import android.icu.util.Calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.watch.privacy.BaseModel;

/**
 * Routes each source to the provider registered for its key prefix. Storage handles any key that
 * has no matching provider.
 */
public class DataRouter {
    public Map<String, DataProvider> providers;
    public final LocalStorage storage;
    public final CalendarDataSource clock;
    public Calendar calendar = Calendar.getInstance();

    public DataRouter(Context context) {
        this.providers = new HashMap<>();
        this.storage = new LocalStorage(context);
        storage.calendar = calendar;
        this.clock = new CalendarDataSource();
        DataSource localeSource = DataSourceUtils.createSource(DataSourceKey.LANGUAGE_LOCALE_NAME);
        // The provider map is still empty here, so both clock subscriptions go to storage.
        providerFor(localeSource).addListener(localeSource, clock);
        DataSource tzSource = DataSourceUtils.createSource(DataSourceKey.TIMEZONE);
        providerFor(tzSource).addListener(tzSource, clock);
    }

    public final DataProvider providerFor(DataSource source) {
        String key = source.getKey();
        String prefix = "";
        if (key != null && !key.isEmpty()) {
            // The provider prefix is everything up to and including the first dot
            int index = key.indexOf(".");
            if (index != -1) {
                prefix = key.substring(0, index + 1);
            }
        }
        DataProvider provider = providers.get(prefix);
        return provider != null ? provider : storage;
    }

    public DataValue load(DataSource source) {
        DataProvider provider = providerFor(source);
        return provider.fetch(source);
    }

    public void register(DataProvider provider) {
        String key = provider.prefix();
        // A second provider with the same prefix replaces the first. The old one's listeners stay
        // with it.
        if (providers.containsKey(key)) {
            providers.remove(key);
        }
        providers.put(key, provider);
    }

    public void pauseAll(boolean paused) {
        for (DataProvider provider : providers.values()) {
            provider.setPaused(paused);
        }
        // Storage is not in the map, so it is paused separately.
        storage.setPaused(paused);
    }

    public boolean subscribe(DataSource source, DataListener listener) {
        return providerFor(source).addListener(source, listener);
    }

    /**
     * Starts delivery once the face has subscribed: the prefix providers first, as their own
     * inputs subscribe to storage, then storage, which connects the models.
     */
    public void activate() {
        for (DataProvider provider : providers.values()) {
            provider.activate();
        }
        storage.activate();
    }

    /**
     * Moves the clock. When it enters another second, every time key with listeners whose value
     * at the new time differs from its value at the last is dispatched, so that time keys move
     * with the clock; the models hear of the new time.
     */
    public void setTime(long millis) {
        long last = calendar.getTimeInMillis();
        boolean tick = millis / 1000 != last / 1000;
        calendar.setTimeInMillis(millis);
        if (!tick) {
            return;
        }
        for (BaseModel model : storage.models) {
            model.onTimeChanged();
        }
        for (String key : new ArrayList<>(storage.listenersByKey.keySet())) {
            DataSource source = DataSourceUtils.createSourceFromKey(key);
            if (DataSourceUtils.isInRange(source.getType(), DataSourceKey.MILLISECOND, DataSourceKey.AMPM_SHORT_STRING2)) {
                DataValue value = clock.getValue(millis, calendar.getTimeZone(), source, null);
                DataValue before = clock.getValue(last, calendar.getTimeZone(), source, null);
                if (value != null && !value.getString().equals(before.getString())) {
                    storage.dispatch(key, value);
                }
            }
        }
    }
}
