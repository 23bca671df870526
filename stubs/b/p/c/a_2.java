/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationSlotBounds. */
package b.p.c;

import android.graphics.RectF;

public class a_2 {
    public final RectF bounds;

    public a_2(RectF bounds) {
        this.bounds = bounds;
    }
}
