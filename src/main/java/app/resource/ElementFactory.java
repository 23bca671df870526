/*
 * Converts one parsed XML layout node into a render-tree Node, choosing what to build from the
 * node's tag, and then recurses into its children. Groups, conditions, comparisons and defaults
 * each become an element that acts as the parent for a recursive build over their XML children.
 * Parts build their own contents through PartNodeFactory and return early. The exprs, expr and
 * action tags create no element: they register expressions on an enclosing ConditionView or attach
 * gestures and feedback layers to an enclosing GroupView. Manager, options, provider and router
 * pass unchanged through the whole recursion, and so does the binding, except that a worldclock
 * group replaces it for its own subtree.
 */
package app.resource;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import app.RenderOptions;
import watch.data.Binding;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataSourceUtils;
import watch.time.expression.ExpressionParser;
import app.render.tree.CanvasNode;
import app.render.tree.ComparisonView;
import app.render.tree.ConditionView;
import app.render.tree.DefaultView;
import app.render.tree.GroupView;
import app.render.tree.LayerNode;
import app.render.tree.Node;
import app.render.tree.NumberView;
import app.render.tree.TextBlockNode;
import app.render.tree.TintedDrawableNode;
import watch.animation.transform.FadeInTransform;
import watch.animation.transform.LinearFadeTransform;
import watch.animation.transform.InterpolatedTransform;
import watch.animation.transform.ZoomInTransform;
import watch.animation.transform.ZoomOutTransform;
import node.drawable.IndexedNode;
import node.drawable.TextDrawableNode;
import app.scene.style.ColorStroke;
import app.scene.style.RadialGradientStroke;
import app.scene.style.RectGradientStroke;
import app.scene.style.SweepGradientStroke;
import app.gesture.LaunchGesture;
import app.gesture.PressGesture;
import app.gesture.TapGesture;
import app.xml.XmlAttribute;
import app.xml.XmlNode;

import support.util.XmlNodeUtils;
import common.text.StringConcat;

import java.util.ArrayList;

public class ElementFactory {
    /**
     * element点枚举
     */
    private static final String CONDITION = "condition";
    /**
     * Tag names compared against XmlNode.tag in build; EXPR is also the attribute name a compare
     * node may carry.
     */
    private static final String COMPARE = "compare";
    private static final String DEFAULT = "default";
    private static final String EXPRS = "exprs";
    private static final String EXPR = "expr";
    private static final String ACTION = "action";

    /**
     * LAUNCH is the child tag read under a launch action, and CIRCLE_1 is one touch-feedback type,
     * accepted together with the literal "1".
     */
    private static final String LAUNCH = "launch";
    private static final String CIRCLE_1 = "circle-1";


    /**
     * Returns the element created for this node, or null when the tag yields none: unknown tags,
     * exprs, expr, action, and parts of an unsupported type. Recursive calls ignore the returned
     * value, and each new element is constructed with the given parent. The binding is handed to
     * the part builders and passed on to recursive calls.
     */
    public static Node build(XmlNode node, Node parent, ResourceManager manager, RenderOptions
            options, FontProvider provider, DataRouter router, Binding binding) {
        Node element = null;
        switch (node.tag) {
            case "group": {
                // Position, size and name are read with intValue and stringValue and get no
                // fallback here. Role does fall back to an empty string, so a group without a role
                // simply skips the worldclock branch.
                int x = node.attribute("x").intValue();
                int y = node.attribute("y").intValue();
                int width = node.attribute("width").intValue();
                int height = node.attribute("height").intValue();
                String name = node.attribute("name").stringValue();
                element = new GroupView(parent);
                element.resize(x, y, width, height);
                element.options = options;
                element.name = name;
                String role = node.attribute("role").stringOr("");
                if (role.equals("worldclock")) {
                    ArrayList<XmlNode> timezones = XmlNodeUtils.findChildren(node, "worldclock");
                    // Only the first worldclock child is consulted; if there is none, the incoming
                    // binding stays in use.
                    if (timezones.size() > 0) {
                        XmlAttribute timezonePath = timezones.get(0).attribute("timezone_path");
                        // Because this reassigns the local parameter, the new Binding reaches only
                        // this group's descendants, through the recursion at the end of build. The
                        // Binding is keyed by this group's identity hash and uses a timezone path
                        // that defaults to "GMT+0". Sibling nodes still see the caller's binding.
                        binding = new Binding(System.identityHashCode(element), timezonePath
                                .stringOr("GMT+0"), "", "");
                    }
                }
                break;
            }
            case "part":
                String type = node.attribute("type").stringValue();
                // Every part branch either returns its element directly or returns null, so part
                // children never pass through the generic recursion.
                switch (type) {
                    case "image":
                        TintedDrawableNode tintedNode = new TintedDrawableNode(parent);
                        element = tintedNode;
                        tintedNode.options = options;
                        PartNodeFactory.applyBounds(tintedNode, node);
                        // Each child is handed to PartNodeFactory.buildView rather than to build,
                        // with the tinted node serving as both parent and target.
                        for (XmlNode sub : node.children) {
                            PartNodeFactory.buildView(sub, tintedNode, tintedNode, manager, options, router, binding);
                        }
                        break;
                    case "text":
                    case "circular-text":
                    case "circular-number":
                    case "counting-number":
                        // The same type attribute is read again. Text and circular-text get a
                        // plain TextBlockNode, while circular-number and counting-number get a
                        // NumberView.
                        String partType = node.attribute("type").stringValue();
                        TextBlockNode textBlock;
                        switch (partType) {
                            case "circular-text":
                            case "text":
                                textBlock = new TextBlockNode(parent);
                                break;
                            default:
                                textBlock = new NumberView(parent);
                                break;
                        }
                        element = textBlock;
                        textBlock.options = options;
                        PartNodeFactory.applyBounds(textBlock, node);
                        for (XmlNode sub : node.children) {
                            PartNodeFactory.createNode(sub, textBlock, textBlock, manager, options, provider, router, binding);
                        }
                        // Runs once, with a null argument, only after every child has been applied
                        // to the block.
                        textBlock.onNodeChanged(null);

                        break;
                    case "draw":
                        LayerNode drawLayer = new LayerNode(parent);
                        element = drawLayer;
                        drawLayer.options = options;
                        PartNodeFactory.applyBounds(drawLayer, node);
                        // The whole part node, rather than each child, is passed to
                        // PartNodeFactory.buildNode, which fills the layer; onNodeChanged follows
                        // once it returns.
                        PartNodeFactory.buildNode(node, drawLayer, options, router, binding);
                        drawLayer.onNodeChanged(null);
                        break;
                    case "background":
                        LayerNode backgroundLayer = new LayerNode(parent);
                        element = backgroundLayer;
                        backgroundLayer.options = options;
                        PartNodeFactory.applyBounds(backgroundLayer, node);
                        // A filled rectangular gradient spanning the layer's bounds is created
                        // before buildNode populates the layer from the part. Its listener is
                        // pointed at the layer only after that.
                        RectGradientStroke backgroundFill = new RectGradientStroke(backgroundLayer, backgroundLayer
                                .bounds);
                        backgroundFill.setPaintStyle("fill");
                        PartNodeFactory.buildNode(node, backgroundLayer, options, router, binding);
                        backgroundFill.listener = backgroundLayer;
                        backgroundLayer.onNodeChanged(null);
                        break;
                    default:
                        // An unknown part type is logged and yields null, so no node and no
                        // children are built for it.
                        Log.e("c.c.b.a.g.g", StringConcat.start("Not supported type of part : ").append(node
                                .attribute
                                        ("type").stringValue()).toString());
                        return null;

                }
                // parts build their own children, so they skip the generic recursion below
                return element;
            case CONDITION:
                String source = node.attribute("source").stringValue();
                // The source attribute is turned into a DataSource that the ConditionView keeps.
                // Its compare and default children are built beneath it by the generic recursion.
                DataSource dataSource = DataSourceUtils.createSourceFromKey(source);
                element = new ConditionView(parent, dataSource);
                element.options = options;
                break;
            case COMPARE:
                // The compared expression stays null whenever the parent is not a ConditionView,
                // and the ComparisonView is still created with that null. With an expr attribute,
                // the ConditionView parses the text itself. Otherwise the text is taken from this
                // node at the position given by the parent's index field and parsed with the
                // shared router.
                ExpressionParser comparedExpression = null;
                if (parent instanceof ConditionView) {
                    if (node.hasAttribute(EXPR)) {
                        String expressionText = node.attribute(EXPR).stringValue();
                        comparedExpression = ((ConditionView) parent).parseExpression
                                (expressionText);
                    } else {
                        String expressionText = XmlNodeUtils.expressionAt(node, ((ConditionView) parent)
                                .index);
                        comparedExpression = new ExpressionParser(expressionText, router, null);
                    }
                }
                element = new ComparisonView(parent, comparedExpression, router);
                element.options = options;
                break;
            case DEFAULT:
                element = new DefaultView(parent, router);
                element.options = options;
                break;
            case EXPRS:
                // Children are built against this node's parent rather than a new element, so expr
                // entries inside exprs register on the enclosing ConditionView. Element stays
                // null, so the generic recursion below does not build them a second time.
                for (XmlNode sub : node.children) {
                    build(sub, parent, manager, options, provider, router, binding);
                }
                break;

            case EXPR:
                // The expression at position 0 of this node is parsed with the shared router and
                // stored in the condition's expressions under the name attribute. In both branches
                // element remains null, so an expr node never builds children.
                if (parent instanceof ConditionView) {
                    ConditionView conditionView = (ConditionView) parent;
                    String expressionText = XmlNodeUtils.expressionAt(node, 0);
                    ExpressionParser calculator = new ExpressionParser(expressionText, router, null);
                    String exprName = node.attribute("name").stringValue();
                    conditionView.expressions.put(exprName, calculator);
                } else {
                    element = null;
                }
                break;
            case ACTION:
                // Actions take effect only under a GroupView and are ignored elsewhere. Because
                // element stays null, the action's children are read here directly instead of
                // being built recursively.
                if (parent instanceof GroupView) {
                    GroupView group = (GroupView) parent;
                    String onEvent = node.attribute("on_event").stringValue();
                    String actionType = node.attribute("type").stringValue();
                    CanvasNode feedbackNode;
                    switch (actionType) {
                        case "image-set-show-next":
                            /* 图集点击事件*/
                            TapGesture tapGesture = new TapGesture(group, onEvent);
                            XmlAttribute targetPartId = node.attribute("target_part_id");
                            tapGesture.targetName = targetPartId.stringValue();
                            break;
                        // Width and height default to the group's bounds, but x and y are always
                        // read. Each touch-feedback child overwrites node, pendingAction and
                        // connectRelease, so the last recognised child wins.
                        case "touch-feedback":
                            /* 触摸反馈 */
                            PressGesture feedback = new PressGesture(group, onEvent);
                            int areaX = node.attribute("x").intValue();
                            int areaY = node.attribute("y").intValue();
                            Rect bounds = group.bounds;
                            int areaWidth = node.attribute("width").intOr(bounds.width());
                            int areaHeight = node.attribute("height").intOr(bounds.height());
                            feedback.setBounds(areaX, areaY, areaWidth, areaHeight);

                            // Only children tagged touch-feedback are read; any other child tag is
                            // skipped.
                            for (XmlNode feedbackElement : node.children) {
                                if (feedbackElement.tag.equals("touch-feedback")) {
                                    boolean connectRelease = feedbackElement.attribute
                                            ("connect_release").booleanValue();
                                    feedback.connectRelease = connectRelease;
                                    int feedbackX = feedbackElement.attribute("x").intValue();
                                    int feedbackY = feedbackElement.attribute("y").intValue();

                                    int width = feedbackElement.attribute("width").intValue();
                                    int height = feedbackElement.attribute("height").intValue();
                                    String feedbackType = feedbackElement.attribute("type").stringValue();
                                    // "1" and "circle-1" are aliases, as are "2" and "rect-1". An
                                    // unrecognised type sets feedbackNode to null, so that child
                                    // adds nothing to the gesture.
                                    switch (feedbackType) {
                                        case "1":
                                        case CIRCLE_1:
                                            LayerNode node2 = new LayerNode(group);
                                            node2.resize(feedbackX, feedbackY, width, height);
                                            // The radial fill is centred on the layer's middle,
                                            // with a radius of half its smaller side. For width
                                            // 120 and height 80 that gives centre (60, 40) and
                                            // radius 40.
                                            new RadialGradientStroke(node2, width / 2F, height /
                                                    2F, 0, Math.min(width, height) / 2F)
                                                    .setPaintStyle
                                                    ("fill");
                                            // Unlike the float gradient centre above, the zoom
                                            // centre uses integer division, so width 121 gives 60
                                            // here but 60.5 for the gradient. Only pendingAction
                                            // is set, so pendingFlow keeps any value assigned by
                                            // an earlier feedback child.
                                            ZoomOutTransform animation = new ZoomOutTransform
                                                    (width / 2, height / 2);
                                            animation.listeners.add(node2);
                                            feedback.pendingAction = animation;
                                            feedbackNode = node2;
                                            break;
                                        case "circle-2":

                                            LayerNode node3 = new LayerNode(group);
                                            node3.resize(feedbackX, feedbackY, width, height);
                                            new RadialGradientStroke(node3, width / 2F, height /
                                                    2F, 0, Math.min(width, height) / 2F)
                                                    .setPaintStyle
                                                    ("fill");
                                            // circle-2 pairs a zoom-in action with a glideEaseOut
                                            // interpolated flow, and both report to the new layer.
                                            ZoomInTransform animation3 = new ZoomInTransform
                                                    (width / 2, height / 2);
                                            animation3.listeners.add(node3);
                                            feedback.pendingAction = animation3;

                                            InterpolatedTransform trans3 = new
                                                    InterpolatedTransform("glideEaseOut");
                                            trans3.listeners.add(node3);
                                            feedback.pendingFlow = trans3;
                                            feedbackNode = node3;
                                            break;

                                        // circle-3 builds the same layer, gradient, zoom-in action
                                        // and glideEaseOut flow as circle-2.
                                        case "circle-3":
                                            LayerNode node4 = new LayerNode(group);
                                            node4.resize(feedbackX, feedbackY, width, height);
                                            new RadialGradientStroke(node4, width / 2F, height /
                                                    2F, 0, Math.min(width, height) / 2F)
                                                    .setPaintStyle
                                                    ("fill");
                                            ZoomInTransform animation2 = new ZoomInTransform
                                                    (width / 2, height / 2);
                                            animation2.listeners.add(node4);
                                            feedback.pendingAction = animation2;

                                            InterpolatedTransform trans4 = new
                                                    InterpolatedTransform("glideEaseOut");
                                            trans4.listeners.add(node4);
                                            feedback.pendingFlow = trans4;
                                            feedbackNode = node4;
                                            break;

                                        case "2":
                                        case "rect-1":
                                            // rect-1 uses a TintedDrawableNode whose content is a
                                            // TextDrawableNode. That content is loaded from the
                                            // filepath attribute through the resource manager and
                                            // sized to the feedback area. It is paired with a
                                            // LinearFadeTransform action and a linear flow.
                                            TintedDrawableNode tintedNode = new TintedDrawableNode(group);
                                            feedbackNode = tintedNode;
                                            tintedNode.resize(feedbackX, feedbackY, width, height);
                                            String filePath = feedbackElement.attribute("filepath")
                                                    .stringValue();
                                            new TextDrawableNode(tintedNode, filePath, width, height
                                                    , manager).listener = tintedNode;
                                            LinearFadeTransform animation2out = new
                                                    LinearFadeTransform();
                                            animation2out.listeners.add(tintedNode);
                                            feedback.pendingAction = animation2out;

                                            InterpolatedTransform trans4out = new
                                                    InterpolatedTransform("linear");
                                            trans4out.listeners.add(tintedNode);
                                            feedback.pendingFlow = trans4out;
                                            break;

                                        case "arc-1":
                                            LayerNode node5 = new LayerNode(group);
                                            node5.resize(feedbackX, feedbackY, width, height);
                                            // arc-1 takes its sweep centre, angles and radius from
                                            // the child's own attributes instead of deriving them
                                            // from width and height. It then pairs a
                                            // FadeInTransform action with a linear flow.
                                            int centerX = feedbackElement.attribute("center_x")
                                                    .intValue();
                                            int centerY = feedbackElement.attribute("center_y")
                                                    .intValue();
                                            float startAngle = feedbackElement.attribute("start_angle").floatValue();
                                            float endAngle = feedbackElement.attribute("end_angle")
                                                    .floatValue();
                                            float radius = feedbackElement.attribute("radius")
                                                    .floatValue();
                                            new SweepGradientStroke(node5, centerX, centerY,
                                                    startAngle, endAngle, radius, true)
                                                    .setPaintStyle
                                                            ("fill");
                                            FadeInTransform inAnimation5 = new FadeInTransform();
                                            inAnimation5.listeners.add(node5);
                                            feedback.pendingAction = inAnimation5;

                                            InterpolatedTransform trans5 = new
                                                    InterpolatedTransform("linear");
                                            trans5.listeners.add(node5);
                                            feedback.pendingFlow = trans5;
                                            feedbackNode = node5;
                                            break;
                                        default:
                                            feedbackNode = null;
                                            break;
                                    }

                                    // Only a recognised type reaches here. The gesture adopts the
                                    // node, which is made non-ambient and non-animating and given
                                    // the shared options before its colour children are read.
                                    if (feedbackNode != null) {
                                        feedback.node = feedbackNode;
                                        feedbackNode.setAmbient(false);
                                        feedbackNode.setAnimating(false);
                                        feedbackNode.options = options;

                                        for (XmlNode colorNode : feedbackElement.children) {
                                            String colorNodeTag = colorNode.tag;
                                            switch (colorNodeTag) {
                                                case "color":
                                                    int a = colorNode.attribute("a").intValue();
                                                    int r = colorNode.attribute("r").intValue();
                                                    int g = colorNode.attribute("g").intValue();
                                                    int b = colorNode.attribute("b").intValue();
                                                    // Each channel is cast to char and widened back to
                                                    // int, which leaves values from 0 to 255 unchanged.
                                                    // For example, a=255, r=0, g=128, b=255 packs to
                                                    // 0xFF0080FF.
                                                    int color = Color.argb((char) a, (char) r, (char) g, (char) b);
                                                    // A layer receives the colour as a ColorStroke,
                                                    // while a tinted drawable receives an IndexedNode
                                                    // that reports back to it. Child tags other than
                                                    // color are ignored.
                                                    if (feedbackNode instanceof LayerNode) {
                                                        new ColorStroke(feedbackNode, color);
                                                    } else if (feedbackNode instanceof
                                                            TintedDrawableNode) {
                                                        new IndexedNode(feedbackNode, color)
                                                                .listener
                                                                = (TintedDrawableNode)
                                                                feedbackNode;
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "launch":
                            // The gesture is created with the resource manager's context, the
                            // enclosing group and the event name.
                            LaunchGesture launchGesture = new LaunchGesture(manager.context, group,
                                    onEvent);
                            for (XmlNode launchNode : node.children) {
                                if (launchNode.tag.equals(LAUNCH)) {
                                    // When both attributes are present, preset takes precedence
                                    // over app_id. Each qualifying launch child calls
                                    // launchShortcut, so several children make several calls.
                                    if (launchNode.hasAttribute("preset") || launchNode
                                            .hasAttribute("app_id")) {
                                        String preset = "preset";
                                        if (!launchNode.hasAttribute("preset")) {
                                            preset = "app_id";
                                        }
                                        XmlAttribute presetAttribute = launchNode.attribute(preset);
                                        launchGesture.launchShortcut(presetAttribute.stringOr
                                                (null));
                                    }
                                }

                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                element = null;
                break;

        }

        // This is the generic recursion: each XML child is built with the new element as its
        // parent. It uses the binding as possibly replaced by a worldclock group.
        if (element != null)
            for (XmlNode child : node.children) {
                build(child, element, manager, options, provider, router, binding);
            }
        return element;
    }
}
