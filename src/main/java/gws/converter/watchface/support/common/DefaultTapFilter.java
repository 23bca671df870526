package gws.converter.watchface.support.common;

import android.graphics.Rect;

import b.p.f.h;
import com.samsung.android.wearable.gwsconverter.GalaxyWatchStudioConverterRuntime;

/**
 * The complication tap filter of the runtime's slots.
 */
public class DefaultTapFilter implements h.b_2 {
    public static final DefaultTapFilter INSTANCE = new DefaultTapFilter();

    @Override
    public boolean a(h slot, Rect screenBounds, int x, int y) {
        return GalaxyWatchStudioConverterRuntime.hitTest(slot, screenBounds, x, y);
    }
}
