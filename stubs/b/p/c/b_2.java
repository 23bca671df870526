/* Stand-in for the androidx watch-face library (not served by any registry here): DefaultComplicationDataSourcePolicy: a data source and the system fallback. */
package b.p.c;

import android.content.ComponentName;

public class b_2 {
    public final ComponentName primary;
    public final int systemFallback;

    public b_2(ComponentName primary, int systemFallback) {
        this.primary = primary;
        this.systemFallback = systemFallback;
    }
}
