/*
 * Common base for bitmap effects driven by transform changes. It keeps the owner, a shared
 * anti-aliased paint and a matrix, and applyToBitmap draws the subclass effect straight into the
 * given bitmap.
 */
package shape.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import app.animation.transform.NodeListener;

public abstract class BaseEffect implements NodeListener {
    public Matrix matrix = new Matrix();
    public Paint paint;
    public EffectOwner owner;

    public void applyToBitmap(android.graphics.Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        applyEffect(canvas, bitmap);
    }

    public abstract void applyEffect(Canvas canvas, android.graphics.Bitmap bitmap);

    public BaseEffect(Rect bounds, EffectOwner owner) {
        this.owner = owner;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }
}
