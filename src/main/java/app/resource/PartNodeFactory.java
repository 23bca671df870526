/*
 * Turns the child elements of a parsed watch-face part into render-tree nodes: placement, image
 * content and effects, text node trees, and drawn strokes. Each public method dispatches on the
 * element's tag and skips tags it does not know. Text nodes and strokes recurse, so nested
 * elements become children of the node built for their parent. Attributes named expr or source are
 * bound through the DataRouter, and the current bound value is pushed at once so the first frame
 * already shows it. Absent attributes fall back to defaults through XmlAttribute or number().
 */
package app.resource;

import android.graphics.Color;

import app.RenderOptions;
import app.render.tree.CanvasNode;
import app.render.tree.LayerNode;
import app.render.tree.TextBlockNode;
import app.render.tree.TintedDrawableNode;
import app.scene.style.ColorStroke;
import app.xml.XmlNode;
import watch.data.Binding;
import watch.data.DataRouter;
import watch.data.DataSourceUtils;
import node.drawable.ImageSetNode;
import node.drawable.IndexedNode;
import node.drawable.TextDrawableNode;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Size;

import java.util.Locale;

import app.animation.transform.OpacityTransform;
import app.animation.transform.RotationTransform;
import app.animation.transform.ScaleTransform;
import app.animation.transform.StateListener;
import app.animation.transform.Transform;
import app.animation.transform.TranslationTransform;
import app.format.BitmapFontNode;
import app.format.CapsTextNode;
import app.format.ColorNode;
import app.format.ConcatFilter;
import app.format.DateTimeProperty;
import app.format.FilterNode;
import app.format.FontNode;
import app.format.FormatTemplate;
import app.format.InlineImageProperty;
import app.format.LowerCaseFilter;
import app.format.NumberFormatNode;
import app.format.PlainNode;
import app.format.PlainProperty;
import app.format.StrikeThroughTextNode;
import app.format.TextNode;
import app.format.UnderlinedTextNode;
import app.render.tree.Node;
import app.scene.style.BaseStroke;
import app.scene.style.DashStroke;
import app.scene.style.PathAnimationTask;
import app.scene.style.PointGradientStroke;
import app.scene.style.PropertyAnimationTask;
import app.scene.style.RadialGradientStroke;
import app.scene.style.RectGradientStroke;
import app.scene.style.SweepGradientStroke;
import app.text.render.ArcTextRenderer;
import app.text.render.TextRenderer;
import app.text.span.effect.DirectionalShadowEffect;
import app.text.span.effect.OutlineEffect;
import app.text.span.effect.ShadowEffect;
import shape.effects.ArcEffect;
import shape.effects.BaseEffect;
import shape.effects.RectMaskEffect;
import shape.effects.ScaledBitmapEffect;
import shape.effects.SweepGradientEffect;
import watch.animation.core.FrameAnimator;
import watch.animation.core.InterpolatedAnimator;
import watch.animation.core.SweepAnimator;
import watch.animation.core.TickAnimator;
import watch.data.BaseListener;
import watch.data.DataSource;
import watch.data.DataValue;
import watch.time.expression.ExpressionParser;

/**
 * Builds the content of a part from its child elements.
 */
public class PartNodeFactory {

    /** Places the part at x, y with its width and height, named by its id. */
    public static void applyBounds(CanvasNode node, XmlNode part) {
        // Absent coordinates and sizes read as 0; values are parsed as floats and truncated, so
        // width="99.8" gives 99.
        node.resize(part.attribute("x").intValue(), part.attribute("y").intValue(),
                part.attribute("width").intValue(), part.attribute("height").intValue());
        // Without an id the node keeps the name it already had.
        node.name = part.attribute("id").stringOr(node.name);
    }

    /**
     * Image parts: an image (path under res/), an image set stepped by a timer (interval in ms;
     * trigger "visible" steps while shown, "source" on each change of that key; repeat wraps
     * around), or a tint colour.
     */
    public static void buildView(XmlNode sub, TintedDrawableNode parent, TintedDrawableNode listener,
            ResourceManager manager, RenderOptions options, DataRouter router, Binding binding) {
        // Sizes come from the parent's bounds as they stand now, so the part must already be
        // placed for images to be sized to it.
        int width = parent.bounds.width();
        int height = parent.bounds.height();
        switch (sub.tag) {
            case "image":
                new TextDrawableNode(parent, sub.attribute("path").stringValue(), width, height, manager)
                        .listener = listener;
                break;
            case "image-set":
                ImageSetNode set = new ImageSetNode(parent, width, height, manager);
                set.listener = listener;
                // Items keep document order; an item without a path adds null to the list.
                for (XmlNode item : sub.children) {
                    set.items.add(item.attribute("path").stringValue());
                }
                parent.imageSet = set;
                // The first item is shown at once instead of waiting for the first step; an empty
                // set leaves no image.
                if (!set.items.isEmpty()) {
                    set.setImagePath(set.items.get(0));
                }
                // Interval defaults to 1000 ms; a fractional value such as 250.7 truncates to 250.
                TimedTrigger trigger = new TimedTrigger(parent, sub.attribute("interval").intOr(1000));
                // Only repeat="true", in any letter case, wraps; an absent or other value reads as
                // false.
                trigger.wrapAround = sub.attribute("repeat").booleanValue();
                // A source attribute wins over trigger, so with both present the set steps on data
                // changes; a trigger other than "visible" keeps the trigger's own default mode.
                if (sub.hasAttribute("source")) {
                    trigger.trigger = TimedTrigger.TriggerMode.ON_DATA_SOURCE;
                    router.subscribe(DataSourceUtils.createSourceFromKey(sub.attribute("source").stringValue()), trigger);
                } else if (sub.attribute("trigger").stringOr("").equals("visible")) {
                    trigger.trigger = TimedTrigger.TriggerMode.ON_VISIBLE;
                }
                break;
            case "tint":
                // Color.parseColor accepts #rrggbb, #aarrggbb and the colour names Android knows;
                // anything else throws IllegalArgumentException.
                new IndexedNode(parent, Color.parseColor(sub.attribute("color").stringValue())).listener = listener;
                break;
            default:
                // Every other tag is treated as an effect or transform; tags that buildEffect does
                // not know are ignored there.
                buildEffect(sub, parent, manager, router, binding);
        }
    }

    /**
     * Image effects and data-bound transforms. rotation (from, to in degrees after angle; pivot_x,
     * pivot_y), scale (from, to; pivot_x, pivot_y), translation (from_x, from_y, to_x, to_y) and
     * opacity (from, to) map the value of expr from start_value..end_value onto their range, on the
     * given axis, through an animator when one is given. arc-mask shows a pie slice swept by that
     * value, sweep-gradient fills the image with its color children (from start_angle to end_angle,
     * or to the bound angle), rect-mask keeps a rectangle, scaled-bitmap draws a scaled copy masked
     * by the overlay at path.
     */
    private static void buildEffect(XmlNode sub, TintedDrawableNode parent, ResourceManager manager,
            DataRouter router, Binding binding) {
        Rect bounds = parent.bounds;
        // Shared defaults: the bound value runs from 0 to 1 and the output from 0 to 360, so a
        // rotation given only expr turns a full circle as the value goes from 0 to 1. Scale and
        // opacity read to with a default of 1 instead of 360.
        float start = number(sub, "start_value", 0);
        float end = number(sub, "end_value", 1);
        float from = number(sub, "from", 0);
        float to = number(sub, "to", 360);
        Transform transform;
        BaseEffect effect = null;
        switch (sub.tag) {
            case "rotation":
                // Pivots default to the centre of the bounds: a 200 by 120 image pivots at 100,
                // 60.
                transform = new RotationTransform(number(sub, "angle", 0), from, to, start, end,
                        number(sub, "pivot_x", bounds.width() / 2f), number(sub, "pivot_y", bounds.height() / 2f));
                break;
            case "scale":
                // The same from, to, start and end serve both axes, so the scaling stays uniform;
                // with no to given it ends at 1.
                transform = new ScaleTransform(from, from, number(sub, "to", 1), number(sub, "to", 1), start, start,
                        end, end, number(sub, "pivot_x", bounds.width() / 2f), number(sub, "pivot_y", bounds.height() / 2f));
                break;
            case "translation":
                // Coordinates are truncated to ints and default to 0, so an element with only to_x
                // moves horizontally from the origin.
                transform = new TranslationTransform(sub.attribute("from_x").intValue(), sub.attribute("from_y").intValue(),
                        sub.attribute("to_x").intValue(), sub.attribute("to_y").intValue(), start, start, end, end);
                break;
            case "opacity":
                transform = new OpacityTransform(from, number(sub, "to", 1), start, end);
                break;
            case "arc-mask":
                ArcEffect arc = new ArcEffect(bounds, number(sub, "angle", 0), parent);
                // Any direction but exactly "ccw" is clockwise, an absent one included.
                arc.clockwise = !sub.attribute("direction").stringOr("cw").equals("ccw");
                effect = arc;
                // The arc's sweep comes from a rotation with zero angle and zero pivot; it is
                // later wired to the effect as its listener and never added to the node's own
                // transforms, so the image itself does not turn.
                transform = new RotationTransform(0, from, to, start, end, 0, 0);
                break;
            case "sweep-gradient":
                // Centre defaults use integer division: a width of 201 gives 100.
                SweepGradientEffect sweep = new SweepGradientEffect(bounds, sub.attribute("center_x").intOr(bounds.width() / 2),
                        sub.attribute("center_y").intOr(bounds.height() / 2), number(sub, "start_angle", 0),
                        number(sub, "end_angle", 360), parent);
                for (XmlNode color : sub.children) {
                    sweep.colors.add(colorOf(color));
                }
                // Two or more colours draw a sweep gradient, exactly one paints a solid colour,
                // and no color children leaves both unset.
                sweep.useSweep = sweep.colors.size() > 1;
                if (sweep.colors.size() == 1) {
                    sweep.paint.setColor(sweep.colors.get(0));
                }
                effect = sweep;
                transform = new RotationTransform(0, from, to, start, end, 0, 0);
                break;
            case "rect-mask":
                int x = sub.attribute("x").intValue();
                int y = sub.attribute("y").intValue();
                // Width and height default to the full bounds, measured from x and y: x 10 with
                // width absent on a 200-wide image gives a right edge of 210.
                effect = new RectMaskEffect(bounds, new Rect(x, y, x + sub.attribute("width").intOr(bounds.width()),
                        y + sub.attribute("height").intOr(bounds.height())), parent);
                transform = null;
                break;
            case "scaled-bitmap":
                ScaledBitmapEffect scaled = new ScaledBitmapEffect(bounds, parent,
                        manager.loadScaledBitmap(sub.attribute("path").stringValue(), bounds.width(), bounds.height()));
                scaled.scale = number(sub, "scale", 1);
                // Only the exact string "false" turns off drawing the original.
                scaled.drawOriginal = !sub.attribute("draw_original").stringOr("true").equals("false");
                effect = scaled;
                transform = null;
                break;
            default:
                return;
        }
        // The effect is kept even without a transform or expr, so masks and gradients still draw
        // with their fixed settings.
        if (effect != null) {
            parent.bitmapEffects.add(effect);
        }
        // Rect-mask and scaled-bitmap stop here, and a transform with no expr is dropped without
        // ever being attached to the node.
        if (transform == null || !sub.hasAttribute("expr")) {
            return;
        }
        // A transform that backs an effect notifies only that effect; a plain transform is added
        // to the node and reports its changes to the node as listener.
        if (effect != null) {
            transform.listeners.add(effect);
        } else {
            transform.listeners.add(parent);
            parent.addEffect(transform);
        }
        transform.node = parent;
        parent.listeners.add(new StateListener(transform));
        // The axis is upper-cased for Enum.valueOf, so "x" gives X and an absent axis gives XY; a
        // name the enum lacks throws IllegalArgumentException.
        transform.bindSource(new ExpressionParser(sub.attribute("expr").stringValue(), router, binding),
                Transform.Anchor.EXPRESSION, Transform.Axis.valueOf(sub.attribute("axis").stringOr("xy").toUpperCase(Locale.ROOT)),
                router);
        // The listeners see the bound value even when it equals the start.
        transform.notifyChanged();
        if (sub.hasAttribute("animator")) {
            transform.attach(animator(sub));
        }
    }

    /** An animator="sweep|tick|interpolated" with tick_width, tick_index, interpolator, duration. */
    private static FrameAnimator animator(XmlNode sub) {
        // Any value other than sweep or tick, misspellings included, falls through to an
        // interpolated animator.
        switch (sub.attribute("animator").stringValue()) {
            case "sweep":
                return new SweepAnimator();
            case "tick":
                // tick_width reads 0 when absent; tick_index defaults to 5.
                return new TickAnimator(sub.attribute("tick_width").floatValue(), sub.attribute("tick_index").intOr(5));
            default:
                // Defaults are the linear interpolator over 300 ms.
                return new InterpolatedAnimator(sub.attribute("interpolator").stringOr("linear"),
                        sub.attribute("duration").intOr(300));
        }
    }

    /**
     * The fallback applies only when the attribute is absent; a present attribute is always
     * parsed, so a non-numeric value throws NumberFormatException.
     */
    private static float number(XmlNode sub, String name, float fallback) {
        return sub.hasAttribute(name) ? sub.attribute(name).floatValue() : fallback;
    }

    /** A color="#rrggbb" attribute, or a, r, g, b from 0 to 255. */
    private static int colorOf(XmlNode sub) {
        // color wins when present. Otherwise alpha defaults to 255 and each channel to 0, so
        // r="255" alone gives opaque red, 0xFFFF0000.
        return sub.hasAttribute("color") ? Color.parseColor(sub.attribute("color").stringValue())
                : Color.argb(sub.attribute("a").intOr(255), sub.attribute("r").intValue(), sub.attribute("g").intValue(),
                        sub.attribute("b").intValue());
    }

    /**
     * Text parts. layout (align, width_ratio) or arc (also center_x, center_y, start_angle,
     * end_angle, radius, direction) sets how the runs are drawn, on a line by default; every other
     * element is a text node.
     */
    public static void createNode(XmlNode sub, TextBlockNode parent, TextBlockNode listener,
            ResourceManager manager, RenderOptions options, FontProvider provider, DataRouter router,
            Binding binding) {
        // Text built before any layout or arc element uses a centred line with width ratio -1; a
        // later layout or arc element replaces this renderer.
        if (parent.renderer == null) {
            parent.renderer = new TextRenderer(Paint.Align.CENTER, -1);
        }
        if (sub.tag.equals("layout") || sub.tag.equals("arc")) {
            Rect frame = parent.frame;
            // align is upper-cased for Enum.valueOf, so it must be left, center or right in any
            // letter case; other values throw IllegalArgumentException.
            Paint.Align align = Paint.Align.valueOf(sub.attribute("align").stringOr("center").toUpperCase(Locale.ROOT));
            // -1 is the same ratio the default renderer uses.
            float ratio = number(sub, "width_ratio", -1);
            // An arc runs clockwise unless direction is exactly "ccw"; its centre defaults to the
            // frame's middle, and its angles and radius default to 0.
            parent.renderer = sub.tag.equals("layout") ? new TextRenderer(align, ratio)
                    : new ArcTextRenderer(align, ratio, sub.attribute("direction").stringOr("cw").equals("ccw")
                            ? Path.Direction.CCW : Path.Direction.CW, sub.attribute("center_x").intOr(frame.width() / 2),
                            sub.attribute("center_y").intOr(frame.height() / 2), sub.attribute("start_angle").floatValue(),
                            sub.attribute("end_angle").floatValue(), sub.attribute("radius").floatValue());
            // The size hint is taken from the frame as it is when this element is read.
            parent.renderer.sizeHint = new Size(frame.width(), frame.height());
        } else {
            // Every element other than layout and arc becomes a text node directly under the
            // block.
            createText(sub, parent, listener, manager, provider, router, binding);
        }
    }

    /**
     * One text node and its children: text (text), span, upper, lower, concat, underline, strike,
     * datetime (pattern, source, locales, calendar, best_pattern, arabic_digits), template (format,
     * plural), number (decimals, min_length, pad), color (color or a, r, g, b), font (family, file,
     * size, style, italic, weight, width), bitmap-font (name, size), image (path, width, height,
     * left, right, baseline, alt), effect (type shadow, outline or directional; color, direction).
     * expr sets the node's text from an expression.
     */
    private static void createText(XmlNode el, Node parent, TextBlockNode listener, ResourceManager manager,
            FontProvider provider, DataRouter router, Binding binding) {
        TextNode node;
        switch (el.tag) {
            case "text":
                node = new PlainProperty(parent);
                break;
            case "span":
                node = new PlainNode(parent);
                break;
            case "upper":
                node = new CapsTextNode(parent);
                break;
            case "lower":
                node = new LowerCaseFilter(parent);
                break;
            case "concat":
                node = new ConcatFilter(parent);
                break;
            case "underline":
                node = new UnderlinedTextNode(parent);
                break;
            case "strike":
                node = new StrikeThroughTextNode(parent);
                break;
            case "datetime":
                // Without attributes the node formats the "utcTimestamp" source with the pattern
                // "HH:mm"; locales and calendar pass null when absent.
                node = new DateTimeProperty(parent, el.attribute("source").stringOr("utcTimestamp"),
                        el.attribute("locales").stringValue(), el.attribute("calendar").stringValue(),
                        el.attribute("best_pattern").booleanValue(), el.attribute("arabic_digits").booleanValue(),
                        el.attribute("pattern").stringOr("HH:mm"), router, binding);
                break;
            case "template":
                node = new FormatTemplate(parent, el.attribute("format").stringValue(), el.attribute("plural").booleanValue());
                break;
            case "number":
                // Whether decimals is present is passed separately, so decimals="0" differs from
                // having no decimals attribute, which also reads as 0.
                node = new NumberFormatNode(parent, el.attribute("min_length").intValue(), el.attribute("pad").stringOr(""),
                        el.hasAttribute("decimals"), el.attribute("decimals").intValue());
                break;
            case "color":
                node = new ColorNode(parent, colorOf(el));
                break;
            case "font":
                // Font defaults are family sans-serif and size 24; file passes null when absent.
                node = new FontNode(parent, el.attribute("family").stringOr("sans-serif"), el.attribute("file").stringValue(),
                        number(el, "size", 24), el.attribute("style").stringOr(""), el.attribute("italic").stringOr(""),
                        el.attribute("weight").stringOr(""), el.attribute("width").stringOr(""), manager);
                break;
            case "bitmap-font":
                // An absent size reads as 0.
                node = new BitmapFontNode(parent, el.attribute("name").stringValue(), el.attribute("size").floatValue(), provider);
                break;
            case "image":
                node = new InlineImageProperty(parent, el.attribute("width").intValue(), el.attribute("height").intValue(),
                        el.attribute("left").intValue(), el.attribute("right").intValue(), el.attribute("path").stringValue(),
                        el.attribute("baseline").intValue(), el.attribute("alt").stringValue(), manager);
                break;
            case "effect":
                FilterNode filter = new FilterNode(parent);
                int color = colorOf(el);
                String type = el.attribute("type").stringOr("shadow");
                // The types outline and directional pick their own effects; shadow, an absent type
                // and any unknown type all give a plain shadow.
                filter.addFilter(type.equals("outline") ? new OutlineEffect(color) : type.equals("directional")
                        ? new DirectionalShadowEffect(el.attribute("direction").stringOr(""), color) : new ShadowEffect(color));
                node = filter;
                break;
            // An unknown tag is skipped together with all its children.
            default:
                return;
        }
        node.context = manager.context;
        // Every node gets a run before the first layout, which gives it its paint; an empty run
        // adds no text.
        node.setText(el.attribute("text").stringOr(""));
        // Children are built with this node as parent, so spans, filters and fonts nest around the
        // text inside them.
        for (XmlNode child : el.children) {
            createText(child, node, listener, manager, provider, router, binding);
        }
        if (el.hasAttribute("expr")) {
            // On each change the text is replaced and the node notified, so the block picks up the
            // new value.
            BaseListener text = new BaseListener(router) {
                @Override
                public void handleData(DataSource source, DataValue value) {
                    node.setText(value.getString());
                    node.notifyListener();
                }
            };
            text.bind(new ExpressionParser(el.attribute("expr").stringValue(), router, binding));
            // The current result is applied at once and replaces any text attribute, so the node
            // shows the bound value before the first change arrives.
            node.setText(text.result.getString());
        }
        // Set last, so that no layout runs before the nodes around this one are prepared.
        node.listener = listener;
        // prepare runs after the listener is set, by which time all children have been built and
        // prepared.
        node.prepare(router);
    }

    /** Draw and background parts: a colour (a, r, g, b from 0 to 255) paints the layer's strokes. */
    public static void buildNode(XmlNode part, LayerNode layer, RenderOptions options, DataRouter router,
            Binding binding) {
        // The layer is both the parent and the listener of each top-level stroke.
        for (XmlNode sub : part.children) {
            buildStroke(sub, layer, layer, router, binding);
        }
    }

    /**
     * One stroke and the strokes inside it: color (color or a, r, g, b; two or more make a
     * gradient), dash (length, on and off in turn), line (x1, y1, x2, y2), rect (x, y, width,
     * height), circle (center_x, center_y, radius, start_radius), arc (center_x, center_y, radius,
     * start_angle, end_angle, direction). style fill or stroke, stroke_width; source or expr drives
     * the drawn share of the shape between start_value and end_value (reversed from the end),
     * through an animator when one is given.
     */
    private static void buildStroke(XmlNode el, Node parent, LayerNode layer, DataRouter router, Binding binding) {
        BaseStroke stroke;
        switch (el.tag) {
            case "color":
                stroke = new ColorStroke(parent, colorOf(el));
                break;
            case "dash":
                stroke = new DashStroke(parent, el.attribute("length").floatValue());
                break;
            case "line":
                stroke = new PointGradientStroke(parent, el.attribute("x1").floatValue(), el.attribute("y1").floatValue(),
                        el.attribute("x2").floatValue(), el.attribute("y2").floatValue());
                break;
            case "rect":
                int x = el.attribute("x").intValue();
                int y = el.attribute("y").intValue();
                // Width and height default to the layer's bounds, measured from x and y.
                stroke = new RectGradientStroke(parent, new Rect(x, y, x + el.attribute("width").intOr(layer.bounds.width()),
                        y + el.attribute("height").intOr(layer.bounds.height())));
                break;
            case "circle":
                stroke = new RadialGradientStroke(parent, el.attribute("center_x").floatValue(),
                        el.attribute("center_y").floatValue(), el.attribute("start_radius").floatValue(),
                        el.attribute("radius").floatValue());
                break;
            case "arc":
                stroke = new SweepGradientStroke(parent, el.attribute("center_x").floatValue(),
                        el.attribute("center_y").floatValue(), el.attribute("start_angle").floatValue(),
                        el.attribute("end_angle").floatValue(), el.attribute("radius").floatValue(),
                        !el.attribute("direction").stringOr("cw").equals("ccw"));
                break;
            default:
                return;
        }
        // Nested strokes also report to the layer rather than to the stroke they sit in, so
        // changes anywhere in the tree reach the layer directly.
        stroke.listener = layer;
        // Style defaults to stroke, width to 1, and reversed to false.
        stroke.setPaintStyle(el.attribute("style").stringOr("stroke"));
        stroke.strokeWidth = number(el, "stroke_width", 1);
        stroke.reversed = el.attribute("reversed").booleanValue();
        // Child strokes take this stroke as their parent.
        for (XmlNode child : el.children) {
            buildStroke(child, stroke, layer, router, binding);
        }
        // Each value property is read from the attribute named by its label: SOURCE holds a data
        // key that drives a PathAnimationTask, and the others hold expressions.
        for (BaseStroke.ValueProperty property : BaseStroke.ValueProperty.values()) {
            String value = el.attribute(property.label).stringValue();
            if (value != null) {
                BaseListener task = property == BaseStroke.ValueProperty.SOURCE
                        ? new PathAnimationTask(stroke, DataSourceUtils.createSourceFromKey(value), binding, router, property)
                        : new PropertyAnimationTask(stroke, new ExpressionParser(value, router, binding), router, property);
                // The task's current result is pushed once by hand, with a null source, so the
                // stroke starts at its bound value instead of waiting for the first change.
                task.handleData(null, task.result);
            }
        }
        if (el.hasAttribute("animator")) {
            // animated is read only together with an animator and is false unless it is "true".
            stroke.animated = el.attribute("animated").booleanValue();
            stroke.attachAnimator(animator(el));
        }
    }
}
