/*
 * Turns a text value into a row of glyph bitmaps when its paint marks a bitmap font. fromParagraph
 * loads one bitmap per character through the paint's FontProvider, and the constructor sizes the
 * bounds to that row. attachPaint then takes the paint while keeping those bounds and sets a
 * multiply color filter from the tint or from a set paint color. measure does nothing, since the
 * bounds come from the bitmaps alone.
 */
package app.format;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import java.util.ArrayList;

// A value drawn as a row of bitmaps placed side by side
public class BitmapRun extends TemplateValue {
    /**
     * Null means the run has no color of its own; getColor returns this field, so callers see null
     * unless a tint was set.
     */
    public Integer tint = null;
    public int baseline;
    public ArrayList<Bitmap> bitmaps = null;
    public String source;

    @Override
    public Integer getColor() {
        return tint;
    }

    public void attachPaint(StylePaint paint) {
        // The bitmaps keep their bounds, which a new paint does not change.
        Rect bounds = this.bounds;
        super.attachPaint(paint);
        this.bounds = bounds;
        if (tint != null) {
            // MULTIPLY tints each bitmap. For example, a white glyph with 0xffff0000 turns red.
            // Without a tint, the paint color is used only if colorSet.
            this.paint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY));
        } else {
            if (paint.colorSet)
                this.paint.setColorFilter(new PorterDuffColorFilter(this.paint.getColor(), PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public void measure(StylePaint paint) {

    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public static BitmapRun fromParagraph(TemplateValue para) {
        BitmapRun result = null;
        StylePaint paint = para.paint;
        if (paint != null && paint.bitmapFont && para.value != null) {
            // An empty list still makes a run, with 0 by 0 bounds, because only null is rejected
            // below.
            ArrayList<Bitmap> bitmaps = paint.bitmapFont ? paint.font.loadBitmaps(paint.fontName, para.value) : null;
                // With no bitmaps the result is null, and the caller gets no bitmap run.
                if (bitmaps != null) {
                    result = new BitmapRun(bitmaps, para.value);
                    result.attachPaint(paint);
                }
        }

        return result;
    }

    public BitmapRun(ArrayList<Bitmap> bitmaps, String source) {
        super(source);

        // Copies the list, so later changes to the caller's list do not reach this node.
        this.bitmaps = new ArrayList<>();
        this.bitmaps.addAll(bitmaps);
        if (this.bitmaps != null) {
            // Bitmaps sit in a row: widths add up and the tallest sets the height. For example,
            // 10x20 and 12x24 give 22x24.
            int width = 0;
            int height = 0;
            for (Bitmap bmap : this.bitmaps) {
                width += bmap.getWidth();
                if (bmap.getHeight() > height)
                    height = bmap.getHeight();
            }
            this.bounds = new Rect(0, 0, width, height);
        }
    }

    /**
     * A single bitmap with the given bounds copied. No source text is passed on.
     */
    public BitmapRun(Bitmap bitmap, Rect bounds) {
        // No source text reaches this run, so toString shows only the bitmap count.
        this.bitmaps = new ArrayList<>();
        this.bitmaps.add(bitmap);
        this.bounds = new Rect(bounds);
    }

    @Override
    public String toString() {
        // For example, a run of three bitmaps appends "[3 bitmaps]" to the base string, and an
        // empty list appends no count.
        StringBuilder sbr = new StringBuilder();
        if (this.bitmaps != null && this.bitmaps.size() > 0)
            sbr.append("[" + this.bitmaps.size() + " bitmaps]");
        if (source != null)
            sbr.append(" from " + source);
        return super.toString() + sbr.toString();
    }

}
