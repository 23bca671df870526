/*
 * Resolves key strings to DataSourceKey values and creates DataSource objects from either form.
 * fromKey fills the shared map lazily on its first call from every key string of each keyed
 * constant, so aliases such as the misspelled health keys resolve too. Strings starting with
 * "custom." map to EXTENDED and become ExtendedSource objects.
 */
package watch.data;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataSourceUtils {
    public static final Map<String, DataSourceKey> sourceMap = new HashMap<>();
    public static boolean initialized = false;

    /**
     * Compares declaration order, inclusive at both ends; for example, BATTERY_LEVEL lies within
     * BATTERY..BATTERY_MAX.
     */
    public static boolean isInRange(DataSourceKey source, DataSourceKey start, DataSourceKey end) {
        return !((source.ordinal() < start.ordinal()) || (source.ordinal() > end.ordinal()));
    }

    /**
     * Get DataSourceKey specified by its target element String.
     * @param key string key of DataSourceKey; any of a source's keys is accepted.
     */
    public static DataSourceKey fromKey(String key) {
        if (!initialized){
            initialized = true;
            for (DataSourceKey source: DataSourceKey.values()) {
                // Constants built by the no-argument constructor hold a single null key, so they
                // are skipped.
                if (source.hasKey()) {
                    for (String sourceKey: source.keys) {
                        sourceMap.put(sourceKey, source);
                    }
                }
            }
        }

        DataSourceKey source = sourceMap.get(key);

        // A null or unknown key without the custom prefix yields NONE.
        if (source == null) {
            if (isCustomKey(key)) {
                return DataSourceKey.EXTENDED;
            } else {
                return DataSourceKey.NONE;
            }
        }
        return source;
    }

    public static DataSource createSource(DataSourceKey sourceType) {
        if (sourceType == DataSourceKey.EXTENDED) {
            // This method is not suitable for custom key
            Log.w("Watch", "DataSourceUtils.valueOf: invalid source");
            // EXTENDED has no key string of its own, so a default DataSource is returned.
            return new DataSource();
        } else {
            return new DataSource(sourceType);
        }
    }

    public static DataSource createSourceFromKey(String key) {
        if (isCustomKey(key)) {
            return new ExtendedSource(key);
        } else {
            return new DataSource(key);
        }
    }
    public static DataSourceKey typeOf(DataSource source) {
        return fromKey(source.getKey());
    }

    public static boolean isCustomKey(String key) {
        return key != null && key.startsWith("custom.");
    }
}
