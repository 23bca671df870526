/* Stand-in for the androidx watch-face library (not served by any registry here): DefaultComplicationDataSourcePolicy: a data source and the system fallback. */
package androidx.wear.watchface.complications;

import android.content.ComponentName;

public class DefaultComplicationDataSourcePolicy {
    public final ComponentName primary;
    public final int systemFallback;

    public DefaultComplicationDataSourcePolicy(ComponentName primary, int systemFallback) {
        this.primary = primary;
        this.systemFallback = systemFallback;
    }
}
