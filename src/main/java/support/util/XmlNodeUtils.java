/*
 * Static lookups over one XmlNode: its direct children by tag, and its attribute values by
 * position. Neither method recurses into the tree or changes the node.
 */
package support.util;

import java.util.ArrayList;

import app.xml.XmlNode;

/**
 * Helpers for reading face description elements.
 */
public class XmlNodeUtils {

    /** The node's child elements with the given tag, in document order. */
    public static ArrayList<XmlNode> findChildren(XmlNode node, String tag) {
        ArrayList<XmlNode> found = new ArrayList<>();
        // Only direct children are checked. When none match, an empty list comes back, never null.
        for (XmlNode child : node.children) {
            if (child.tag.equals(tag)) {
                found.add(child);
            }
        }
        return found;
    }

    /**
     * The expression at the given position among the node's attribute values (document order, the
     * name attribute left out), or null past the last one.
     */
    public static String expressionAt(XmlNode node, int index) {
        ArrayList<String> expressions = new ArrayList<>();
        node.attributes.forEach((key, value) -> {
            if (!key.equals("name")) {
                expressions.add(value);
            }
        });
        // With attributes name, a and b, index 0 gives a's value, index 1 gives b's value, and
        // index 2 gives null.
        return index < expressions.size() ? expressions.get(index) : null;
    }
}
