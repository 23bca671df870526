/*
 * Turns a paint into an outline: effect color, stroke style and a stroke width scaled from the
 * text size.
 */
package app.text.span.effect;

import android.graphics.Paint;

import app.format.StylePaint;

public class OutlineEffect extends TextEffect {

    public OutlineEffect (int color) {
        super(color);
    }

    @Override
    public StylePaint applyEffect(StylePaint input) {
        float size = input.getTextSize();
        input.setColor(this.color);
        input.setStyle(Paint.Style.STROKE);
        /*
            These depend on the size already set on the Paint
         */
        float outlineWidth = size * 0.05f;
        input.setStrokeWidth(outlineWidth);
        return input;
    }

    @Override
    public boolean isShadow() {
        // False makes TextRenderer draw the text once with each effect paint beneath the plain
        // text.
        return false;
    }
}
