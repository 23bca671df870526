/*
 * Holds one parsed element. Attributes keep document order, and attribute() wraps each lookup in a
 * fresh XmlAttribute, so callers can chain conversions without null checks.
 */
package app.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a watch face description: its tag, attributes and child elements.
 */
public class XmlNode {
    public String tag;
    public Map<String, String> attributes = new LinkedHashMap<>();
    public List<XmlNode> children = new ArrayList<>();

    public XmlNode(String tag) {
        this.tag = tag;
    }

    /** Never null: an absent attribute has a null value and answers with the defaults given. */
    public XmlAttribute attribute(String name) {
        return new XmlAttribute(attributes.get(name));
    }

    public boolean hasAttribute(String name) {
        // Checks the key only, so a key mapped to null counts as present while its XmlAttribute
        // still reads as absent.
        return attributes.containsKey(name);
    }
}
