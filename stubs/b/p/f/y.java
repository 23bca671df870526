/* Stand-in for the androidx watch-face library (not served by any registry here): Renderer and its CanvasRenderer. The host calls the render method itself. */
package b.p.f;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.view.SurfaceHolder;

public abstract class y {
    /** How often the face asked to be drawn again. */
    public int invalidations;

    /** onRenderParametersChanged. */
    public void a(w renderParameters) {
    }

    /** onDestroy. */
    public void h() {
    }

    /** invalidate: asks the host for a new frame. */
    public void g() {
        invalidations++;
    }

    /** CanvasRenderer. */
    public abstract static class a_2 extends y {
        public final SurfaceHolder surfaceHolder;
        public final k0 watchState;
        public final int canvasType;
        public final long interactiveDrawModeUpdateDelayMillis;

        public a_2(SurfaceHolder surfaceHolder, b.p.f.n0.a_2 currentUserStyleRepository, k0 watchState,
                int canvasType, long interactiveDrawModeUpdateDelayMillis) {
            this.surfaceHolder = surfaceHolder;
            this.watchState = watchState;
            this.canvasType = canvasType;
            this.interactiveDrawModeUpdateDelayMillis = interactiveDrawModeUpdateDelayMillis;
        }

        /** render. */
        public abstract void a(Canvas canvas, Rect bounds, Calendar calendar);
    }
}
