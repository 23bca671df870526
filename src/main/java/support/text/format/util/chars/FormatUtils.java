/*
 * Static checks for plain decimal text and for the conversion letter of a format specifier, plus a
 * float-to-text helper that drops trailing zeros.
 */
package support.text.format.util.chars;

import java.math.BigDecimal;

/**
 * Number and format-conversion helpers. The conversion groups are those of java.util.Formatter,
 * in either case.
 */
public class FormatUtils {

    public static boolean isNumeric(String text) {
        // An optional minus, digits, then an optional fraction with at least one digit. "-12.5"
        // passes; "1e3", "+1", ".5" and "5." do not.
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * True for a number with no fractional value, such as "3" or "3.0".
     */
    public static boolean isInteger(String text) {
        // Parsed as float, so "2.0000001" rounds to 2.0 and counts as an integer.
        return isNumeric(text) && Float.parseFloat(text) % 1 == 0;
    }

    public static boolean isIntegerConversion(char c) {
        return "doxX".indexOf(c) >= 0;
    }

    public static boolean isFloatConversion(char c) {
        return "eEfgGaA".indexOf(c) >= 0;
    }

    public static boolean isGeneralConversion(char c) {
        return "bBhHsS".indexOf(c) >= 0;
    }

    public static boolean isLiteralConversion(char c) {
        return c == '%' || c == 'n';
    }

    /**
     * Plain decimal text without trailing zeros: 3.0 gives "3", 2.50 gives "2.5".
     */
    public static String formatNumber(float value) {
        // Float.toString gives the float's shortest decimal, so 0.1f yields "0.1", and 1.0E10f
        // yields "10000000000" through toPlainString.
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
