/* Stand-in for the androidx watch-face library (not served by any registry here): CanvasComplication. */
package androidx.wear.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;

import androidx.wear.watchface.complications.data.ComplicationData;

public interface CanvasComplication {
    void onRendererCreated(Renderer renderer);

    void setIsHighlighted(boolean highlighted);

    boolean isHighlighted();

    void render(Canvas canvas, Rect bounds, Calendar calendar, RenderParameters renderParameters);

    void loadData(ComplicationData complicationData, boolean loadDrawablesAsynchronous);
}
