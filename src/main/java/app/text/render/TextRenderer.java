package app.text.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.util.Size;

import app.util.MatrixUtils;
import app.format.BitmapRun;
import app.format.FilteredRun;
import app.format.StylePaint;
import app.format.TemplateValue;
import app.text.span.effect.TextEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out and draws lists of {@link TemplateValue} runs, text or bitmaps, in a line.
 * The alignment and an optional width ratio define which part of the view is used for drawing;
 * runs that do not fit are truncated with an ellipsis.
 */
public class TextRenderer {

    /**
     * Size hint limiting the measured width when a width ratio is set
     */
    public Size sizeHint = new Size(0, 0);

    /**
     * Paint.Align to use for drawing text
     */
    public Paint.Align align;
    /**
     * Fraction of the bounds width available for drawing, or -1 for no limit
     */
    public float widthRatio;

    /**
     * retain text for referencing like measuring baseline
     */
    public String renderedText;

    /**
     * Listener notified about geometry changes of this renderer.
     */
    public RenderListener listener;

    public TextRenderer(Paint.Align align, float widthRatio) {
        this.align = align;
        this.widthRatio = widthRatio;
    }

    /**
     * @return true when a width ratio is set (not -1)
     */
    public boolean hasWidthLimit() {
        // -1 is the only value meaning "no limit"; 0 also counts as a limit.
        return this.widthRatio != -1;
    }

    /**
     * Calculates the baseline that centers the given text vertically on the canvas.
     *
     * @param desiredPaint Paint used to measure the text
     * @return baseline y, or 0 if the text is empty
     */
    public final float measureBaseline(Canvas canvas, StylePaint desiredPaint, String renderedText) {
        if (renderedText == null || renderedText.isEmpty()) {
            Log.w("Watch:TextRenderer", "getBaseLine: text is empty");
            return 0f;
        } else {
            /*
             obtain dimensionality that is not a representation of the same size but the
             actual size of the block.
             */
            TemplateValue measure = new TemplateValue(renderedText);
            measure.measure(desiredPaint);
            // Centres the text block vertically. Canvas height 100 and bounds height 30 with top
            // -24 give offset 35 and baseline 59.
            float offset = (canvas.getHeight() - measure.bounds.height()) * 0.5f;
            return offset - measure.bounds.top;
        }
    }

    /**
     * Copies each run into output, converting it to a bitmap run where possible, and measures
     * the combined bounds of all runs. With a width limit set, the width is limited to
     * {@link #sizeHint}.
     *
     * @param runs   runs to lay out
     * @param output receives the laid out runs
     * @return combined bounds
     */

    public Rect layoutRuns(List<TemplateValue> runs, List<TemplateValue> output) {
        Rect idealBounds = new Rect();
        for (TemplateValue templateValue : runs) {
            // Runs converted by BitmapRun.fromParagraph are used as returned; all others are
            // added as clones.
            TemplateValue value = BitmapRun.fromParagraph(templateValue);
            if (value == null) {
                value = (TemplateValue) templateValue.clone();
            }
            output.add(value);
            Rect r = value.bounds;
            idealBounds = new Rect(idealBounds);
            if (r != null) {
                // Widths add up through right. The first run with a height sets the vertical
                // extent. A taller run grows it evenly on both sides, and integer division drops
                // the odd pixel: a diff of 5 moves top by -2 and bottom by +2.
                idealBounds.right += r.right;
                if (idealBounds.height() < 1) {
                    idealBounds.top = r.top;
                    idealBounds.bottom = r.bottom;
                } else if (r.height() > idealBounds.height()) {
                    int diff = r.height() - idealBounds.height();
                    idealBounds.top -= diff / 2;
                    idealBounds.bottom += diff / 2;
                }
            }
        }

        /*
         Limit the width to the size hint, unless the size hint isn't set yet.
          */
        if (this.hasWidthLimit()) {
            if (this.sizeHint.getWidth() < idealBounds.width()) {

                // A size hint width of 0 means it is not set yet. The unclamped bounds are
                // returned instead of a width of 0.
                if (this.sizeHint.getWidth() == 0) {
                    Log.w("Watch:TextRenderer", "processText: mSizeHint isn't set");
                    return idealBounds;
                }

                idealBounds.right = idealBounds.left + this.sizeHint.getWidth();
            }
        }
        return idealBounds;
    }

    /**
     * Draws the runs in a line. The stored {@link #widthRatio} limits the part of the view used
     * for drawing; the baseline centers the text vertically on the canvas.
     *
     * @param bgCanvas      canvas to draw on
     * @param mainTextPaint Paint to use unless the run has one already set
     * @param bounds        bounds of the view
     * @param viewport      area to draw in
     * @param runs          runs containing text or bitmaps
     */
    public void drawRuns(Canvas bgCanvas, Paint mainTextPaint, Rect bounds, Rect viewport, List<TemplateValue> runs) {
        Paint.Align currentAlign = this.align;
        RectF drawable = new RectF(viewport);

        /*
            Limit the drawable width by the width ratio
         */
        if (this.hasWidthLimit()) {
            // For example, bounds 400 wide with ratio 0.5 give a drawable 200 wide, starting at
            // viewport.left.
            drawable.right = drawable.left + bounds.width() * this.widthRatio;
        }
        float nextX;
        switch (currentAlign) {
            case LEFT:
                nextX = drawable.left;
                break;
            case RIGHT:
                if (drawable.right < viewport.right) {
                    nextX = bounds.width() - drawable.right;
                } else {
                    nextX = bounds.width() - viewport.right;
                }
                break;
            default:
                // The default case centres by halving the leftover space and rounding down: bounds
                // 400 and drawable right 200 give 100.
                if (drawable.right < viewport.right) {
                    nextX = bounds.width() - drawable.right;
                } else {
                    nextX = bounds.width() - viewport.right;
                }
                nextX = (float) Math.floor(nextX * 0.5f);
                break;
        }
        // offsetTo also sets top to 0. Vertical placement comes from the baseline and bitmap
        // centring, not from the viewport.
        drawable.offsetTo(nextX, 0);

        Matrix runOrigin = new Matrix();
        // runOrigin holds the x origin of the current run. It advances by each run's bounds.right at
        // the end of the loop.
        runOrigin.postTranslate(drawable.left, drawable.top);
        bgCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        /*
         join text sequence here for baseline calculation.
         */
        StringBuilder joinBuilder = new StringBuilder();
        for (TemplateValue item : runs) {
            if (item.value != null) {
                joinBuilder.append(item.value);
            }
        }
        // The text of all runs joined together. Runs with a null value are skipped, and every run
        // uses this string so they share one baseline.
        this.renderedText = joinBuilder.toString();
        boolean filled = false;
        for (TemplateValue value : runs) {
            Matrix matrix = new Matrix(runOrigin);
            StylePaint instPaint;
            if (value.paint != null) {
                instPaint = new StylePaint(value.paint);
            } else {
                instPaint = new StylePaint(mainTextPaint);
            }

            if (value instanceof BitmapRun) {
                BitmapRun bNode = (BitmapRun) value;
                float xOffset = -1;
                List<Bitmap> bmps = bNode.getBitmaps();
                for (Bitmap bmp : bmps) {
                    xOffset = MatrixUtils.getTranslation(matrix).x;
                    // A bitmap that would cross the drawable's right edge is replaced by an
                    // ellipsis, and drawing stops.
                    if (this.exceedsBounds(drawable, xOffset + bmp.getWidth())) {
                        float baseline = measureBaseline(bgCanvas, instPaint, this.renderedText);
                        bgCanvas.drawText("...", xOffset, baseline, instPaint);
                        filled = true;
                        break;
                    } else {
                        /*
                         Draw bitmap vertically centered; use width in next iteration
                         */
                        float offset = (bgCanvas.getHeight() - bmp.getHeight()) * 0.5f;
                        // Moves down to centre the bitmap, then right by its width and back up, so
                        // the next bitmap starts on the same row.
                        matrix.postTranslate(0, offset);
                        bgCanvas.drawBitmap(bmp, matrix, instPaint);
                        matrix.postTranslate(bmp.getWidth(), -offset);
                    }
                }
            } else if (value.value != null && !value.value.isEmpty()) {

                String target = value.value;
                Rect runBounds = value.bounds;
                float baseline = measureBaseline(bgCanvas, instPaint, this.renderedText);
                /*
                    Truncate when the run would exceed the drawable bounds.
                 */
                float xOffset = MatrixUtils.getTranslation(matrix).x;
                // A run that would cross the drawable's right edge is cut with breakText and ends
                // with an ellipsis; nothing after it is drawn.
                if (this.exceedsBounds(drawable, runBounds.right + xOffset)) {
                    // truncate this string
                    float freeBounds = drawable.right - xOffset; // xOffset is where the text starts
                    float measuredLength = instPaint.measureText("...");
                    float available = freeBounds - measuredLength;
                    int breaks = instPaint.breakText(target, 0, target.length(), true, available, null);
                    target = target.substring(0, breaks);
                    target += "...";
                    bgCanvas.drawText(target, xOffset, baseline, instPaint);
                    filled = true;
                    break;
                } else {
                    if (value instanceof FilteredRun) {
                        FilteredRun cNode = (FilteredRun) value;
                        /*
                         Apply each effect to its own copy of the paint.
                         */
                        List<StylePaint> effectPaints = new ArrayList<>();
                        for (TextEffect effect : cNode.filters) {
                            StylePaint effectPaint = effect.applyToCopy(instPaint);
                            effectPaints.add(effectPaint);
                        }
                        boolean allShadows = true;
                        for (TextEffect effect : cNode.filters) {
                            if (!effect.isShadow()) {
                                allShadows = false;
                                break;
                            }
                        }
                        /*
                         If all effects are shadows, draw with the first effect paint; otherwise
                         draw the text with every effect paint underneath.
                         */
                        if (allShadows) {
                            instPaint = effectPaints.get(0);
                        } else {
                            for (StylePaint shadowPaint : effectPaints) {
                                bgCanvas.drawText(target, xOffset, baseline, shadowPaint);
                            }
                        }
                    }
                    bgCanvas.drawText(target, xOffset, baseline, instPaint);
                }
            }
            if (filled) {
                /*
                    Stop once the drawable is filled.
                 */
                break;
            }
            // The next run starts where this run's bounds end.
            runOrigin.postTranslate(value.bounds.right, 0);
        }
    }

    public final boolean exceedsBounds(RectF drawable, float proposedRight) {
        // Without a width limit, nothing ever exceeds the bounds.
        return hasWidthLimit() && drawable.right < proposedRight;
    }

}
