/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationSlot, with its CanvasComplicationFactory and ComplicationTapFilter. */
package b.p.f;

import android.graphics.Rect;
import android.os.Bundle;

import java.util.List;

public class h {
    public final int id;
    public final a_2 factory;
    public final b.p.c.e.c_2 defaultType;
    public final b_2 tapFilter;

    public h(int id, int accessibilityTraversalIndex, int boundsType, b.p.c.a_2 bounds, a_2 factory,
            List<b.p.c.e.c_2> supportedTypes, b.p.c.b_2 defaultDataSourcePolicy, b.p.c.e.c_2 defaultType,
            boolean initiallyEnabled, Bundle configExtras, boolean fixedComplicationDataSource, b_2 tapFilter) {
        this.id = id;
        this.factory = factory;
        this.defaultType = defaultType;
        this.tapFilter = tapFilter;
    }

    /** CanvasComplicationFactory. */
    public interface a_2 {
        f a(k0 watchState, Runnable invalidateCallback);
    }

    /** ComplicationTapFilter. */
    public interface b_2 {
        boolean a(h slot, Rect screenBounds, int x, int y);
    }
}
