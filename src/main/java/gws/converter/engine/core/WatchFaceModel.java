/*
 * Loads a face's watchface.xml once, at construction, and parses it into an XmlNode tree. It
 * exposes the root's attributes and a metadata lookup built from the items of every top-level
 * metadata element. A failure to open or parse the file throws, so a constructed model always has
 * a root.
 */
package gws.converter.engine.core;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Map;

import app.resource.MetadataLookup;
import app.resource.ResourceManager;
import app.xml.XmlNode;

/**
 * The watch face description: watchface.xml under the path (an asset folder or a directory), read
 * into an element tree. The root's attributes are the face's settings; its metadata element holds
 * key/value items.
 */
public class WatchFaceModel {
    public static final String FILE = "watchface.xml";

    public final String path;
    public XmlNode root;
    public Map<String, String> attributes;
    public MetadataLookup metadata;

    public WatchFaceModel(Context context, String path) {
        this.path = path;
        // The path is joined without a separator, so it must end with one: "faces/a/" reads
        // "faces/a/watchface.xml".
        try (InputStream in = ResourceManager.openStream(context, path + FILE)) {
            root = parse(in);
        } catch (Exception e) {
            // Any error while opening or parsing becomes one unchecked exception that names the
            // file.
            throw new IllegalStateException("cannot read " + path + FILE, e);
        }
        attributes = root.attributes;
        ArrayList<XmlNode> items = new ArrayList<>();
        // Only direct children of the root are searched, and several metadata elements are merged
        // in document order.
        for (XmlNode child : root.children) {
            if (child.tag.equals("metadata")) {
                items.addAll(child.children);
            }
        }
        metadata = new MetadataLookup(items);
    }

    public static XmlNode parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        Deque<XmlNode> open = new ArrayDeque<>();
        XmlNode root = null;
        // Only element events build nodes; text, comments and other events are skipped.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                XmlNode node = new XmlNode(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                // The first element becomes the root; each later element is added to the element
                // open above it.
                if (open.isEmpty()) {
                    root = node;
                } else {
                    open.peek().children.add(node);
                }
                open.push(node);
            } else if (event == XmlPullParser.END_TAG) {
                // Popping on each end tag keeps the top of the stack as the current parent.
                open.pop();
            }
        }
        // Null when the input holds no element.
        return root;
    }
}
