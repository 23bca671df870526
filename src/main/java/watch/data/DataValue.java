/*
 * Holds exactly one typed value, chosen by the constructor, and converts it on read. getDouble is
 * the hub that the other numeric getters fall back on. getInt and getLong read their own field
 * directly when the type matches, so large ints and longs don't lose precision going through
 * double.
 */
package watch.data;

/**
 * One value of a data source, tagged with its kind. Numbers, flags and numeric text convert to
 * each other; timestamps are held in seconds, as DataSet fills them.
 */
public class DataValue {
    public enum Type {
        INT,
        LONG,
        FLOAT,
        DOUBLE,
        BOOLEAN,
        STRING,
        OBJECT
    }

    public final Type type;
    public int intValue;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public boolean booleanValue;
    public String stringValue;
    public Object objectValue;

    public DataValue(int value) {
        this.type = Type.INT;
        this.intValue = value;
    }

    public DataValue(long value) {
        this.type = Type.LONG;
        this.longValue = value;
    }

    public DataValue(float value) {
        this.type = Type.FLOAT;
        this.floatValue = value;
    }

    public DataValue(double value) {
        this.type = Type.DOUBLE;
        this.doubleValue = value;
    }

    public DataValue(boolean value) {
        this.type = Type.BOOLEAN;
        this.booleanValue = value;
    }

    public DataValue(String value) {
        this.type = Type.STRING;
        this.stringValue = value;
    }

    public double getDouble() {
        switch (type) {
            case INT: return intValue;
            case LONG: return longValue;
            case FLOAT: return floatValue;
            case DOUBLE: return doubleValue;
            case BOOLEAN: return booleanValue ? 1 : 0;
            case STRING:
                try {
                    // Text that isn't a number, or null text, reads as 0: "12.5" gives 12.5 and
                    // "abc" gives 0.
                    return Double.parseDouble(stringValue);
                } catch (NumberFormatException | NullPointerException e) {
                    return 0;
                }
            default: return objectValue instanceof Number ? ((Number) objectValue).doubleValue() : 0;
        }
    }

    public int getInt() {
        // Any other type goes through getLong, so 3.9 reads as 3 and -3.9 as -3. A long outside
        // the int range keeps only its low 32 bits.
        return type == Type.INT ? intValue : (int) getLong();
    }

    public long getLong() {
        // The double-to-long cast truncates toward zero; NaN gives 0, and values past the long
        // range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        return type == Type.LONG ? longValue : (long) getDouble();
    }

    public float getFloat() {
        return (float) getDouble();
    }

    public float getValue() {
        return getFloat();
    }

    public float toFloat() {
        return getFloat();
    }

    public boolean getBoolean() {
        // Any nonzero number, including the text "0.5", is true. The text "true" does not parse as
        // a number, so it reads as false.
        return type == Type.BOOLEAN ? booleanValue : getDouble() != 0;
    }

    public long getMillis() {
        // 90 seconds gives 90000 ms. A FLOAT of 1.5 truncates to 1 second before scaling and gives
        // 1000.
        return getLong() * 1000L;
    }

    public String getString() {
        switch (type) {
            case INT: return Integer.toString(intValue);
            case LONG: return Long.toString(longValue);
            case FLOAT: return Float.toString(floatValue);
            case DOUBLE: return Double.toString(doubleValue);
            case BOOLEAN: return Boolean.toString(booleanValue);
            // STRING returns its field as is, so a null string stays null here, while the numeric
            // getters read it as 0.
            case STRING: return stringValue;
            // String.valueOf gives "null" for a missing object instead of throwing.
            default: return String.valueOf(objectValue);
        }
    }
}
