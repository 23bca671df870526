/*
 * Masks an owner's bitmap to a pie slice whose end follows a transform value. onTransformChanged
 * redraws a white slice into a private buffer and marks the owner dirty. applyEffect then draws
 * that buffer with DST_IN, so only the target pixels under the slice remain. Angles are shifted by
 * -90 so that 0 points up rather than to the right.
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
import android.graphics.RectF;

import app.animation.transform.Transform;
import app.render.tree.TintedDrawableNode;

public class ArcEffect extends BaseEffect {

    public Bitmap buffer;
    public Paint bufferPaint;
    public Canvas bufferCanvas;
    public float baseAngle;
    public float fromAngle;
    public float toAngle;
    public boolean clockwise = true;

    public RectF bounds;

    @Override
    public void applyEffect(Canvas canvas, android.graphics.Bitmap bitmap) {
        canvas.drawBitmap(buffer, new Matrix(), bufferPaint);
    }

    @Override
    public void onTransformChanged(Transform transform) {
        float angle = (float) transform.getValue();
        // Clockwise, the slice runs from the base angle to the new one. For example, base 0 and
        // value 90 give from -90 and to 0, a 90-degree sweep from the top to the right.
        this.fromAngle = clockwise ? baseAngle : -90.f + angle;
        this.toAngle = clockwise ? -90.f + angle : baseAngle;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The buffer is cleared first so that no part of the earlier slice remains.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The mask is the pie slice between the two angles.
        bufferCanvas.drawArc(bounds, fromAngle, Math.abs(fromAngle - toAngle), true, paint);
        // The owner must be a TintedDrawableNode here.
        TintedDrawableNode owner = (TintedDrawableNode) this.owner;
        owner.dirty = true;
        owner.notifyListener();
    }

    public ArcEffect(Rect bounds, float angle, EffectOwner owner) {
        super(bounds, owner);
        this.bounds = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.baseAngle = -90.f + angle;
        // The buffer is only drawn into by onTransformChanged. applyEffect draws whatever it holds at
        // that moment.
        buffer = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
        bufferPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bufferPaint.setFilterBitmap(false);
        bufferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
