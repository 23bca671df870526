/*
 * Resolves metadata values by key from a list of XML items that carry key and value attributes;
 * the first matching item wins.
 */
package app.resource;

import app.xml.XmlNode;

import java.util.List;

public class MetadataLookup {
    public List<XmlNode> items;

    public MetadataLookup(List<XmlNode> items) {
        this.items = items;
    }

    public String find(String key) {
        String result = null;
        for (XmlNode item : items) {
            if (item.attribute("key").stringValue().equals(key)) {
                result = item.attribute("value").stringValue();
                break;
            }
        }
        // Only two keys have fallbacks, one tick per second and a fixed preview time; any other
        // missing key yields null.
        if(result == null) {
            // fallback values for keys the metadata does not define
            if(key.equals("3rdparty/tick_per_second")) {
                result = "1";
            } else if(key.equals("preview_time")) {
                result = "10:08:32";
            }
        }
        return result;

    }
}
