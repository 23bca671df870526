/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationSlotBounds. */
package androidx.wear.watchface.complications;

import android.graphics.RectF;

public class ComplicationSlotBounds {
    public final RectF bounds;

    public ComplicationSlotBounds(RectF bounds) {
        this.bounds = bounds;
    }
}
