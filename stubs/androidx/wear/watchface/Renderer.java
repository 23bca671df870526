/* Stand-in for the androidx watch-face library (not served by any registry here): Renderer and its CanvasRenderer. The host calls the render method itself. */
package androidx.wear.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.view.SurfaceHolder;

import androidx.wear.watchface.style.CurrentUserStyleRepository;

public abstract class Renderer {
    /** How often the face asked to be drawn again. */
    public int invalidations;

    public void onRenderParametersChanged(RenderParameters renderParameters) {
    }

    public void onDestroy() {
    }

    /** Asks the host for a new frame. */
    public void invalidate() {
        // Only counts the request, whereas the library's invalidate schedules a new frame with the
        // host.
        invalidations++;
    }

    public abstract static class CanvasRenderer extends Renderer {
        public final SurfaceHolder surfaceHolder;
        public final WatchState watchState;
        public final int canvasType;
        public final long interactiveDrawModeUpdateDelayMillis;

        public CanvasRenderer(SurfaceHolder surfaceHolder, CurrentUserStyleRepository currentUserStyleRepository, WatchState watchState,
                int canvasType, long interactiveDrawModeUpdateDelayMillis) {
            this.surfaceHolder = surfaceHolder;
            this.watchState = watchState;
            this.canvasType = canvasType;
            this.interactiveDrawModeUpdateDelayMillis = interactiveDrawModeUpdateDelayMillis;
        }

        public abstract void render(Canvas canvas, Rect bounds, Calendar calendar);
    }
}
