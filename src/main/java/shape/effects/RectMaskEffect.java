/*
 * Masks an owner's bitmap to a fixed rectangle built once at construction, so transform changes
 * have no effect. The clip is cut to the bounds, moved into mask coordinates and filled white in a
 * bounds-sized mask that is drawn with DST_IN. When the clip and bounds do not overlap, the whole
 * canvas is cleared instead.
 */
package shape.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.animation.transform.Transform;

public class RectMaskEffect extends BaseEffect {
    public Bitmap maskBitmap;
    public Paint maskPaint;
    public Rect clipRect;
    public boolean empty = false;

    @Override
    public void applyEffect(Canvas canvas, Bitmap bitmap) {
        if (!empty)
            canvas.drawBitmap(maskBitmap, new Matrix(), maskPaint);
        else
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @Override
    public void onTransformChanged(Transform transform) {
    }

    public RectMaskEffect(Rect bounds, Rect clip, EffectOwner owner) {
        super(bounds, owner);
        // The clip is copied because intersect and offset change the rectangle in place.
        clipRect = new Rect(clip);
        maskBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setFilterBitmap(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (clipRect.intersect(bounds)) {
            // For example, bounds (10,10,110,110) and clip (50,0,200,60) intersect to
            // (50,10,110,60), which then moves to (40,0,100,50).
            clipRect.offset(-bounds.left, -bounds.top);
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            maskCanvas.drawRect(clipRect, paint);
        } else {// The shape and mask do not touch. It draws nothing at all.
            empty = true;
        }
    }
}
