package app.text.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import app.format.BitmapRun;
import app.format.StylePaint;
import app.format.TemplateValue;

import java.util.List;

/**
 * This subclass draws runs in {@link #drawRuns(Canvas, Paint, Rect, Rect, List)} along an arc
 * around ({@link #centerX}, {@link #centerY}) with the given {@link #radius}. Widths are measured
 * as the angle the content takes on the arc in the given {@link Path.Direction}.
 */
public class ArcTextRenderer extends TextRenderer {

    public Path.Direction direction;
    public float radius;
    public int centerX;
    public int centerY;
    /**
     * After construction, startAngle and endAngle are canvas degrees in [0, 360). sweepAngle is
     * signed: positive for CW, negative for CCW.
     */
    public float startAngle;
    public float midAngle;
    public RectF arcBounds;
    public float sweepAngle;
    public float endAngle;
    /** The arc that the face gave: start, end and sweep; each fit to the viewport starts from it. */
    public float[] givenArc;

    /**
     * Angles are shifted by -90 degrees into canvas angles, so an input of 0 degrees is at 12 o'clock.
     * Equal start and end angles define a single point the text is centered on.
     *
     * @param align
     * @param widthRatio
     * @param direction
     * @param centerX
     * @param centerY
     * @param startAngle  0 degree is at 12 o'clock
     * @param endAngle
     * @param radius
     */
    public ArcTextRenderer(Paint.Align align, float widthRatio, Path.Direction direction, int centerX, int centerY, float startAngle, float endAngle, float radius) {
        super(align, widthRatio);
        this.direction = direction;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        // The input counts from 12 o'clock, while canvas angles count from 3 o'clock. An input of
        // 0 becomes -90, which normalizes to 270.
        float shifted = -90f;
        float shiftedStart = startAngle + shifted;
        // Equal angles give a single-point arc. sweepAngle is not set here, and midAngle is the
        // point itself.
        if (startAngle == endAngle) {
            float midAngle = normalizeAngle(shiftedStart);
            this.midAngle = midAngle;
            this.startAngle = this.endAngle = midAngle;
            this.updateArc();
        } else {
            this.startAngle = normalizeAngle(shiftedStart);
            // Both ends are normalized separately; updateArc corrects the sweep when the arc wraps
            // past 0.
            this.endAngle = normalizeAngle(endAngle + shifted);
            this.updateArc();
        }
        this.givenArc = new float[] {this.startAngle, this.endAngle, this.sweepAngle};
    }

    /**
     * Fits the arc into the viewport according to the alignment and draws the runs along it.
     *
     * @param bgCanvas
     * @param mainTextPaint
     * @param bounds    that bounds of this text block
     * @param viewport additional size bound for this view
     */
    @Override
    public void drawRuns(Canvas bgCanvas, Paint mainTextPaint, Rect bounds, Rect viewport, List<TemplateValue> runs) {
        Paint.Align currentAlign = this.align;
        // Fitting to the viewport happens only when a viewport is given and the arc is not a
        // single point.
        if (viewport != null && Float.compare(this.startAngle, this.endAngle) != 0) {
            this.startAngle = givenArc[0];
            this.endAngle = givenArc[1];
            this.sweepAngle = givenArc[2];
            double arcLength, availableLength; {
                // fraction is the share of the arc that the viewport width covers. For example,
                // radius 100, height 20 and sweep 90 give a length of about 141.4; a width of 70
                // gives a fraction of about 0.495.
                arcLength = this.arcLength(this.sweepAngle, viewport.height());
                availableLength = viewport.width();
                float fraction = (float) (availableLength / arcLength);
                switch (currentAlign) {
                    case RIGHT:
                        // RIGHT keeps endAngle fixed and moves startAngle toward it, using
                        // widthRatio only when it is the smaller factor.
                        if (this.widthRatio == -1 || fraction < this.widthRatio) {
                            this.sweepAngle *= fraction;
                        } else {
                            this.sweepAngle *= this.widthRatio;
                        }
                        this.startAngle = this.endAngle - this.sweepAngle;
                        break;
                    case LEFT:
                        // LEFT keeps startAngle fixed and, with a width limit, moves endAngle toward
                        // it by the smaller factor.
                        if (this.widthRatio != -1) {
                            this.sweepAngle *= Math.min(fraction, this.widthRatio);
                            this.endAngle = this.startAngle + this.sweepAngle;
                        }
                        break;
                    default:
                        /*
                            Scale endAngle and startAngle to form a symmetrical arc
                         */
                        if (this.widthRatio != -1 && fraction > this.widthRatio) {
                            this.sweepAngle *= this.widthRatio;
                        } else {
                            this.sweepAngle *= fraction;
                        }
                        // The shrunk sweep is recentred on midAngle.
                        float moveToLeft = this.sweepAngle * 0.5f;
                        this.startAngle = this.midAngle - moveToLeft;
                        this.endAngle = this.startAngle + this.sweepAngle;
                        break;
                }
            }
        }
        // clear canvas
        bgCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // runnerAngle is where the next run starts on the arc.
        float runnerAngle = this.startAngle;
        if (Float.compare(runnerAngle, this.endAngle) == 0) {
            /*
                Single point arc: center the viewport width (else the block's) around the mid
                angle. The runs end half that width past it, held as the sweep from the point.
             */
            Rect room = viewport != null ? viewport : bounds;
            float width = this.angleForWidth(room.width(), room.height(), this.radius, this.direction);
            runnerAngle = this.midAngle - width * 0.5f;
            this.sweepAngle = width * 0.5f;
        }

        // reference copy of paint
        for (TemplateValue value : runs) {
            // Each run gets its own paint copy, so settings from one run don't carry over to the
            // next.
            StylePaint instPaint;
            if (value.paint != null) {
                instPaint = new StylePaint(value.paint);
            } else {
                instPaint = new StylePaint(mainTextPaint);
            }

            if (value instanceof BitmapRun) {
                BitmapRun bNode = (BitmapRun) value;
                List<Bitmap> bmps = bNode.getBitmaps();
                for (Bitmap bmp : bmps) {
                    // Each bitmap takes an angle proportional to its width, measured at the radius
                    // minus half its height.
                    float nextAngle, sliceAngle = angleForWidth(bmp.getWidth(), bmp.getHeight(), this.radius, this.direction);
                    nextAngle = runnerAngle + sliceAngle;
                    if (this.exceedsArc(nextAngle)) {
                        TemplateValue ellipsis = new TemplateValue("...");
                        ellipsis.measure(instPaint);
                        sliceAngle = this.angleForWidth(ellipsis.bounds.width(), ellipsis.bounds.height(), this.radius, this.direction);
                        this.drawTextOnArc(bgCanvas, instPaint, runnerAngle, sliceAngle, 0, 0, ellipsis.value);
                        // break only leaves the bitmap loop. Float.MAX_VALUE tells the run loop
                        // below to stop as well.
                        runnerAngle = Float.MAX_VALUE;
                        break;
                    } else {
                            /*
                             Draw bitmap
                             */
                        float halfSlice = sliceAngle * 0.5f;
                        float halfLength = bmp.getHeight() * 0.5f;
                        float measureAngle = halfSlice + runnerAngle;
                        // Negating the angle and subtracting offsetY keeps canvas orientation. At
                        // 0 degrees the point is (centerX + radius - h/2, centerY), at 3 o'clock;
                        // at 90 degrees it is straight below the center.
                        double r = -(float) (measureAngle / 180.0 * Math.PI);
                        float offsetX = (float) ((radius - halfLength) * Math.cos(r));
                        float offsetY = (float) (Math.sin(r) * (radius - halfLength));
                        PointF point = new PointF(offsetX + centerX, centerY - offsetY);

                            /*
                             Center the bitmap, rotate it to follow the arc and move it onto the arc.
                             */
                        Matrix m = new Matrix();
                        // The order matters: center the bitmap on the origin, rotate it about its
                        // center, then move it onto the arc. At 0 degrees the rotation is -90 for
                        // CCW and 90 for CW.
                        m.setTranslate(bmp.getWidth() * -0.5f, bmp.getHeight() * -0.5f);
                        if (this.direction == Path.Direction.CW) {
                            m.postRotate(180f);
                        }
                        m.postRotate(measureAngle + -90f);
                        m.postTranslate(point.x, point.y);
                        bgCanvas.drawBitmap(bmp, m, instPaint);
                        runnerAngle = nextAngle;
                    }
                }
            } else if (value.value != null && !value.value.isEmpty()) {
                String target = value.value;
                int textWidth = value.bounds.width();
                float textHeight = value.bounds.height();
                float sliceAngle = this.angleForWidth(textWidth, textHeight, this.radius, this.direction);
                /*
                    For a single point arc drawn counter-clockwise, shift the text by its height.
                 */
                float vShift = 0;
                // For a single-point arc drawn CCW, the text is moved by its height through
                // drawTextOnPath's vertical offset.
                if (Float.compare(this.startAngle, this.endAngle) == 0 && this.direction == Path.Direction.CCW) {
                    vShift = textHeight;
                }
                float nextAngle = runnerAngle + sliceAngle;
                if (!this.exceedsArc(nextAngle)) {
                    this.drawTextOnArc(bgCanvas, instPaint, runnerAngle, sliceAngle, 0, vShift, target);
                    runnerAngle = nextAngle;
                } else {
                    /*
                     Truncate the text to the arc left before the end and append an ellipsis.
                     */
                    double available = this.arcLength(this.startAngle + this.sweepAngle - runnerAngle, textHeight);

                    // make space for the length of ellipses and truncate
                    int origLength = target.length();
                    float ellipsisWidth = instPaint.measureText("...");
                    float maxLength = (float) (available - ellipsisWidth);
                    int fitCount = instPaint.breakText(target, 0, origLength, true, maxLength, null);
                    target = target.substring(0, fitCount);
                    target = target + "...";
                    this.drawTextOnArc(bgCanvas, instPaint, runnerAngle, sliceAngle, 0, vShift, target);
                    break;
                }

            }
            // Set only after an ellipsis was drawn for a bitmap that did not fit.
            if (runnerAngle == Float.MAX_VALUE) {
                break;
            }
        }
    }


    public double arcLength(float sweepAngle, float textHeight) {
        // Lengths are measured on the circle through the middle of the text. Radius 100, height 20
        // and sweep 90 give 2π·90/4 ≈ 141.4. abs keeps CCW sweeps positive.
        float r = this.radius - textHeight * 0.5f;
        double circumference = 2.0f * Math.PI * r;
        return circumference * (Math.abs(sweepAngle) / 360.0f);
    }

    /**
     * Calculates the angle required to represent width according to current radius
     */
    public float angleForWidth(float width, float textHeight, float radius, Path.Direction direction) {
        // The inverse of arcLength: width 141.4 at radius 100 and height 20 gives 90 degrees. It
        // is negated for CCW so that adding it moves the runner in the drawing direction.
        float r = radius - textHeight * 0.5f;
        double circumference = 2.0 * Math.PI * r;
        float fraction = (float) (width * 360.0f / circumference);
        if (direction == Path.Direction.CCW) {
            fraction *= -1.0f;
        }
        return fraction;
    }

    /**
     * Draws the phrase along the arc of {@link #arcBounds} starting at angle.
     */
    public void drawTextOnArc(Canvas bgCanvas, Paint paint, float angle, float sweep, float hOffset, float vOffset, String phrase) {
        Path p = new Path();
        // A negative sweep makes the path run counter-clockwise, and drawTextOnPath lays the
        // glyphs along the path's direction.
        p.addArc(arcBounds, angle, sweep);
        bgCanvas.drawTextOnPath(phrase, p, hOffset, vOffset, paint);
    }

    /**
     * Calculates when current angle exceeds the end of the arc in the drawing direction.
     * Never true when widthRatio is -1.
     * see {@link Path.Direction}
     **/
    public boolean exceedsArc(float proposedAngle) {
        // Without a width limit, runs are never cut. Otherwise the angle is compared with the end
        // reached from startAngle by the signed sweep, which does not wrap at 0 as endAngle does.
        float arcEnd = this.startAngle + this.sweepAngle;
        return this.hasWidthLimit() &&
                (this.direction == Path.Direction.CCW && proposedAngle < arcEnd ||
                        (this.direction == Path.Direction.CW && proposedAngle > arcEnd));
    }

    public float normalizeAngle(float degAngle) {
        // Java's % keeps the sign of the dividend, so -90 % 360 is -90, which becomes 270; 450
        // becomes 90. The result is in [0, 360).
        degAngle = degAngle % 360;
        if (degAngle < 0) {
            degAngle += 360;
        }
        return degAngle;
    }

    /**
     * Changes necessary geometry values that are dependent on other values. Changes here reflect paramameters
     * of API call done in {@link #drawTextOnArc(Canvas, Paint, float, float, float, float, String)}
     */
    public void updateArc() {
        /*
         If start and end angle are the same, the arc is a single point at midAngle;
         text on the upper half is drawn counter-clockwise.
         */
        if (Float.compare(this.endAngle, this.startAngle) == 0) {
            // Canvas angles 0 to 180 run from 3 o'clock through 6 o'clock, the bottom half. Points
            // there switch to CCW; nothing here switches back to CW.
            if (midAngle >= 0 && midAngle < 180) {
                this.direction = Path.Direction.CCW;
            }
        } else {
            // The sweep is corrected to run the set direction. CW from 300 to 30 gives -270 + 360
            // = 90; CCW from 30 to 300 gives 270 - 360 = -90. midAngle is not normalized: CW from
            // 350 to 20 gives 365.
            this.sweepAngle = this.endAngle - this.startAngle;
            if (this.direction == Path.Direction.CW && this.endAngle < this.startAngle) {
                this.sweepAngle += 360f;
            } else if (this.direction == Path.Direction.CCW && this.endAngle > this.startAngle) {
                this.sweepAngle -= 360f;
            }
            this.midAngle = this.startAngle + this.sweepAngle * 0.5f;
        }
        // Recomputed on every call because both the radius and the center feed it; setRadius
        // depends on this.
        this.arcBounds = new RectF(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
    }

    /**
     * Sets the radius of the arc the text is drawn on.
     *
     * @param radius in pixels
     */
    public void setRadius(float radius) {
        // NaN is ignored. An unchanged radius neither recomputes the arc nor notifies the
        // listener.
        if (Float.isNaN(radius)) {
            return;
        }
        if (this.radius != radius) {
            this.radius = radius;
            this.updateArc();
            if (this.listener != null) {
                this.listener.onRendererChanged(this);
            }
        }
    }
}
