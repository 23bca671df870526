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

/**
 * Builds the content of a part from its child elements.
 */
public class PartNodeFactory {

    /** Places the part at x, y with its width and height, named by its id. */
    public static void applyBounds(CanvasNode node, XmlNode part) {
        node.resize(part.attribute("x").intValue(), part.attribute("y").intValue(),
                part.attribute("width").intValue(), part.attribute("height").intValue());
        node.name = part.attribute("id").stringOr(node.name);
    }

    /**
     * Image parts: an image (path under res/), an image set stepped by a timer (interval in ms;
     * trigger "visible" steps while shown, "source" on each change of that key; repeat wraps
     * around), or a tint colour.
     */
    public static void buildView(XmlNode sub, TintedDrawableNode parent, TintedDrawableNode listener,
            ResourceManager manager, RenderOptions options, DataRouter router, Binding binding) {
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
                for (XmlNode item : sub.children) {
                    set.items.add(item.attribute("path").stringValue());
                }
                parent.host = set;
                if (!set.items.isEmpty()) {
                    set.setText(set.items.get(0));
                }
                TimedTrigger trigger = new TimedTrigger(parent, sub.attribute("interval").intOr(1000));
                trigger.visible = sub.attribute("repeat").booleanValue();
                if (sub.hasAttribute("source")) {
                    trigger.trigger = TimedTrigger.TriggerMode.ON_DATA_SOURCE;
                    router.subscribe(DataSourceUtils.createSourceFromKey(sub.attribute("source").stringValue()), trigger);
                } else if (sub.attribute("trigger").stringOr("").equals("visible")) {
                    trigger.trigger = TimedTrigger.TriggerMode.ON_VISIBLE;
                }
                break;
            case "tint":
                new IndexedNode(parent, Color.parseColor(sub.attribute("color").stringValue())).listener = listener;
                break;
        }
    }

    /** Text parts. */
    public static void createNode(XmlNode sub, TextBlockNode parent, TextBlockNode listener,
            ResourceManager manager, RenderOptions options, FontProvider provider, DataRouter router,
            Binding binding) {
    }

    /** Draw and background parts: a colour (a, r, g, b from 0 to 255) paints the layer's strokes. */
    public static void buildNode(XmlNode part, LayerNode layer, RenderOptions options, DataRouter router,
            Binding binding) {
        for (XmlNode sub : part.children) {
            switch (sub.tag) {
                case "color":
                    new ColorStroke(layer, Color.argb(sub.attribute("a").intOr(255), sub.attribute("r").intValue(),
                            sub.attribute("g").intValue(), sub.attribute("b").intValue())).listener = layer;
                    break;
            }
        }
    }
}
