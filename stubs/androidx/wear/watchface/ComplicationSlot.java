/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationSlot, with its CanvasComplicationFactory and ComplicationTapFilter. */
package androidx.wear.watchface;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.wear.watchface.complications.ComplicationSlotBounds;
import androidx.wear.watchface.complications.DefaultComplicationDataSourcePolicy;
import androidx.wear.watchface.complications.data.ComplicationType;

import java.util.List;

public class ComplicationSlot {
    public final int id;
    public final CanvasComplicationFactory factory;
    public final ComplicationType defaultType;
    public final ComplicationTapFilter tapFilter;

    public ComplicationSlot(int id, int accessibilityTraversalIndex, int boundsType, ComplicationSlotBounds bounds, CanvasComplicationFactory factory,
            List<ComplicationType> supportedTypes, DefaultComplicationDataSourcePolicy defaultDataSourcePolicy, ComplicationType defaultType,
            boolean initiallyEnabled, Bundle configExtras, boolean fixedComplicationDataSource, ComplicationTapFilter tapFilter) {
        // Keeps only the id, factory, default type and tap filter and drops every other argument,
        // whereas the library's slot keeps its bounds and supported types.
        this.id = id;
        this.factory = factory;
        this.defaultType = defaultType;
        this.tapFilter = tapFilter;
    }

    public interface CanvasComplicationFactory {
        CanvasComplication create(WatchState watchState, Runnable invalidateCallback);
    }

    public interface ComplicationTapFilter {
        boolean hitTest(ComplicationSlot slot, Rect screenBounds, int x, int y);
    }
}
