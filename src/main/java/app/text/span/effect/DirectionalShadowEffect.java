package app.text.span.effect;

import app.format.StylePaint;

public class DirectionalShadowEffect extends TextEffect {

    /**
     * Horizontal shadow offset as a fraction of the text size. Obtained by analyzing "direction"
     */
    public float dx = 0;

    /**
     * Vertical shadow offset as a fraction of the text size. Obtained by analyzing "direction"
     */
    public float dy = 0f;

    /**
     * Analyzes input to set up directional shadow
     * @param direction may contain "left" or "right" and "top" or "bottom"
     * @param color color to set for the effect
     */
    public DirectionalShadowEffect (String direction, int color) {
        super(color);
        // Matching is a case-sensitive substring test, and direction must not be null. "left" wins
        // over "right" and "top" over "bottom" when both appear.
        if (direction.contains("left")) {
            this.dx = -0.05f;
        } else if (direction.contains("right")) {
            this.dx = 0.05f;
        }
        if (direction.contains("top")) {
            this.dy = -0.05f;
        } else if (direction.contains("bottom")) {
            this.dy = 0.05f;
        }
    }

    @Override
    public StylePaint applyEffect(StylePaint input) {
        // When no direction matched, no shadow layer is set and the paint is returned untouched.
        if (this.dx == 0 && this.dy == 0) {
            return input;
        }
        float size = input.getTextSize();
        float radius = 0.05f * size;
        // Offsets and radius scale with the text size. For example, 40 px text with "right bottom"
        // gives offset (2, 2) and radius 2.
        input.setShadowLayer(radius, this.dx * size, this.dy * size, this.color);
        return input;
    }

    @Override
    public boolean isShadow() {
        return true;
    }
}
