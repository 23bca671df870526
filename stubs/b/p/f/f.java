/* Stand-in for the androidx watch-face library (not served by any registry here): CanvasComplication. */
package b.p.f;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;

public interface f {
    /** onRendererCreated. */
    void a(y renderer);

    /** setIsHighlighted. */
    void a(boolean highlighted);

    /** isHighlighted. */
    boolean a();

    /** render. */
    void a(Canvas canvas, Rect bounds, Calendar calendar, w renderParameters);

    /** loadData. */
    void a(b.p.c.e.a_2 complicationData, boolean loadDrawablesAsynchronous);
}
