/*
 * Adds an unshifted shadow layer in the effect color.
 */
package app.text.span.effect;

import app.format.StylePaint;

public class ShadowEffect extends TextEffect {

    public ShadowEffect (int color) {
        super(color);
    }


    @Override
    public StylePaint applyEffect(StylePaint input) {
        float size = input.getTextSize();
        // Blur is a fifth of the text size, e.g. 30 px text gives a 6 px radius.
        float radius = size * 0.2f;
        input.setShadowLayer(radius, 0,0, this.color);
        return input;
    }

    @Override
    public boolean isShadow() {
        return true;
    }
}
