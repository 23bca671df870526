/*
 * Counts draw calls in windows of at least one second of uptime and draws the last finished
 * window's count as text near the top of the bounds. draw must run once per frame, because each
 * call counts as one frame.
 */
package gws.converter.watchface.support.common.fps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

/**
 * Counts the frames drawn in each second and shows the last second's count on the frame.
 */
public class FpsCounter {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long secondStart = SystemClock.uptimeMillis();
    public int frames;
    public int fps;

    public FpsCounter() {
        paint.setColor(Color.GREEN);
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas, Rect bounds) {
        long now = SystemClock.uptimeMillis();
        frames++;
        // The count includes this frame. Until the first window closes the text reads "0 fps", and
        // a window of 1.2 s with 60 draws shows 60.
        if (now - secondStart >= 1000) {
            fps = frames;
            frames = 0;
            secondStart = now;
        }
        canvas.drawText(fps + " fps", bounds.exactCenterX(), bounds.top + 40, paint);
    }
}
