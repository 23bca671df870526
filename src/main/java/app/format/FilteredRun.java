/*
 * Wraps a collected text run with a list of TextEffect objects so the effects travel with the run.
 * The copy keeps the label, value, bounds, paint and number pattern of the run it was built from.
 */
package app.format;

import android.graphics.Rect;

import app.text.span.effect.TextEffect;

import java.util.List;

// A copy of a text run that carries the text effects of a FilterNode
public class FilteredRun extends TemplateValue {
    public List<TextEffect> filters;

    public FilteredRun(TemplateValue run, List<TextEffect> filters) {
        label = run.label;
        value = run.value;
        // new Rect with a null source throws, so the run passed in must have bounds.
        bounds = new Rect(run.bounds);
        // Bounds, paint and number pattern are copied, so changes to the copy do not reach the
        // original. The filter list is shared.
        paint = new StylePaint(run.paint);
        if (run.transform != null) {
            NumberPattern xform = run.transform;
            // The new pattern is bound to the original run, like the one it copies.
            transform = run.new NumberPattern(xform.enabled, xform.decimals, xform.minLength, xform.padChar);
        }
        this.filters = filters;
    }
}
