/*
 * Masks the target bitmap with a fixed overlay through DST_IN, and can scale or move the target
 * first. onTransformChanged folds each transform's matrix into the shared matrix. applyEffect uses
 * that matrix for one draw and then resets it.
 */
package shape.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.animation.transform.Transform;

public class ScaledBitmapEffect extends BaseEffect {
    public Bitmap overlay;
    public Paint overlayPaint;
    public float scale = 1.0f;
    public boolean drawOriginal = true;
    public boolean drawUnder = true;

    @Override
    public void applyEffect(Canvas canvas, Bitmap background) {
        // The scaled path uses setScale, which replaces any matrix built up by onTransformChanged.
        if (scale != 1.0f) {
            matrix.setScale(scale, scale);
            // With drawOriginal, the scaled and masked copy is built off-screen and then laid over
            // the unscaled original, so the mask does not erase the original.
            if (drawOriginal) {
                Bitmap workBmp = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas workCanvas = new Canvas(workBmp);

                workCanvas.drawBitmap(background, matrix, paint);
                workCanvas.drawBitmap(overlay, new Matrix(), overlayPaint);
                canvas.drawBitmap(background, new Matrix(), paint);
                canvas.drawBitmap(workBmp, new Matrix(), paint);
            } else {
                canvas.drawBitmap(background, matrix, paint);
                canvas.drawBitmap(overlay, new Matrix(), overlayPaint);
            }
        } else {
            if (drawUnder) {
                // With drawUnder, the moved background is redrawn before masking. Otherwise only
                // the overlay is moved, and it masks what the canvas already holds.
                canvas.drawBitmap(background, matrix, paint);
                canvas.drawBitmap(overlay, new Matrix(), overlayPaint);
            } else
                canvas.drawBitmap(overlay, matrix, overlayPaint);
        }
        // Transforms collected by onTransformChanged apply to one draw only.
        matrix.reset();
    }

    @Override
    public void onTransformChanged(Transform change) {
        Matrix delta = change.createMatrix();
        // setConcat(matrix, delta) applies the new delta to points before the transforms collected
        // earlier.
        matrix.setConcat(matrix, delta);
    }

    public ScaledBitmapEffect(Rect bounds, EffectOwner owner, Bitmap overlay) {
        super(bounds, owner);
        this.overlay = overlay;
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        overlayPaint.setFilterBitmap(false);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
