package app.format;

import android.graphics.Rect;

import app.text.span.effect.TextEffect;

import java.util.List;

// A copy of a text run that carries the text effects of a FilterNode
public class FilteredRun extends TemplateValue {
    public List<TextEffect> filters;

    public FilteredRun(TemplateValue node, List<TextEffect> filters) {
        label = node.label;
        value = node.value;
        bounds = new Rect(node.bounds);
        // Bounds, paint and number pattern are copied, so changes to the copy do not reach the
        // original. The filter list is shared.
        paint = new StylePaint(node.paint);
        if (node.transform != null) {
            NumberPattern xform = node.transform;
            // The new pattern is bound to the original node, like the one it copies.
            transform = node.new NumberPattern(xform.enabled, xform.decimals, xform.minLength, xform.padChar);
        }
        this.filters = filters;
    }
}
