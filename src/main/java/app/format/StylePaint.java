/*
 * Android Paint that marks whether a color or font name was set, so a styling node can tell
 * whether an outer node already chose one; the copy constructor carries these marks and the font
 * fields along.
 */
package app.format;

import android.graphics.Paint;

import app.resource.FontProvider;

public class StylePaint extends Paint {
    public boolean colorSet = false;

    public boolean fontSet = false;

    public FontProvider font;
    public String fontName;
    public boolean bitmapFont;

    /**
     * Starting from a plain Paint, both marks begin false.
     */
    public StylePaint(Paint paint) {
        super(paint);
    }

    public StylePaint(StylePaint paint) {
        super(paint);
        this.font = paint.font;
        this.fontName = paint.fontName;

        this.bitmapFont = paint.bitmapFont;

        this.colorSet = paint.colorSet;
        this.fontSet = paint.fontSet;
    }

    public void setFontName(String name) {
        fontName = name;
        fontSet = true;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        this.colorSet = true;
    }
}
