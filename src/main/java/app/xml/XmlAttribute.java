/*
 * Wraps one attribute string and converts it on demand; a null value yields the given fallback, or
 * 0 or false.
 */
package app.xml;

/**
 * An attribute value read as the type the caller asks for; a null value means it is absent.
 */
public class XmlAttribute {
    public final String value;

    public XmlAttribute(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }

    public String stringOr(String fallback) {
        return value != null ? value : fallback;
    }

    public int intValue() {
        return intOr(0);
    }

    public int intOr(int fallback) {
        // Parsed as a float and then truncated, so "12.9" gives 12 and "-1.5" gives -1; a
        // non-numeric value throws NumberFormatException.
        return value != null ? (int) Float.parseFloat(value) : fallback;
    }

    public float floatValue() {
        return value != null ? Float.parseFloat(value) : 0f;
    }

    public boolean booleanValue() {
        return Boolean.parseBoolean(value);
    }
}
