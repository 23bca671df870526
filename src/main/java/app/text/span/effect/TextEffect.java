package app.text.span.effect;

import app.format.StylePaint;

/**
 * color is the color each effect applies to the paint.
 */
public abstract class TextEffect {
    public int color;

    public TextEffect (int color) {
        this.color = color;
    }

    /**
     * Transforms the input Paint to indicate an extra rendering effect
     * @param input Paint for the current rendering strategy
     * @return Paint object with transformations applied.
     */
    public abstract StylePaint applyEffect (StylePaint input);

    /**
     * Utility method for preserving the original Paint state object
     * @param input Paint to transform (will be copied)
     * @return transformed copy
     */
    public StylePaint applyToCopy (StylePaint input) {
        // The shown effects modify and return their argument, so working on a copy leaves input
        // unchanged. TextRenderer relies on this to give each effect its own paint.
        StylePaint copy = new StylePaint(input);
        return this.applyEffect(copy);
    }

    /**
     * @return true if effect involves {@link android.graphics.Paint#setShadowLayer(float, float, float, int)}
     */
    public abstract boolean isShadow ();

}
