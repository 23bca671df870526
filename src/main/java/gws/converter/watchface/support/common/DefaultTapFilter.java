/*
 * Decides whether a tap falls on a complication slot by passing the slot, the screen bounds and
 * the tap point straight to the runtime's hit test.
 */
package gws.converter.watchface.support.common;

import android.graphics.Rect;

import androidx.wear.watchface.ComplicationSlot;
import com.samsung.android.wearable.gwsconverter.GalaxyWatchStudioConverterRuntime;

/**
 * The complication tap filter of the runtime's slots.
 */
public class DefaultTapFilter implements ComplicationSlot.ComplicationTapFilter {
    /**
     * Holds no state, so this one instance can be shared by every slot.
     */
    public static final DefaultTapFilter INSTANCE = new DefaultTapFilter();

    @Override
    public boolean hitTest(ComplicationSlot slot, Rect screenBounds, int x, int y) {
        return GalaxyWatchStudioConverterRuntime.hitTest(slot, screenBounds, x, y);
    }
}
