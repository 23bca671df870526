/*
 * Turns a template and the values of the given runs into the node's text. With plural set and one
 * value, the text comes from a plural string lookup; otherwise the template is scanned with
 * FormatSpecParser, whose FormatSpec checks each specifier's flags, width and precision and throws
 * the matching java.util format exception for a bad one. The conversion letters found decide how
 * each run's string value is converted before String.format fills the template. The text is stored
 * with setText and a copy of currentRun is returned; exceptions from parsing or String.format are
 * not caught here.
 */
package app.format;

import android.util.Log;

import app.render.tree.Node;
import app.resource.ResourceManager;
import support.text.format.util.chars.FormatUtils;
import common.text.StringConcat;

import java.util.ArrayList;
import java.util.DuplicateFormatFlagsException;
import java.util.FormatFlagsConversionMismatchException;
import java.util.IllegalFormatFlagsException;
import java.util.IllegalFormatPrecisionException;
import java.util.IllegalFormatWidthException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatWidthException;
import java.util.UnknownFormatConversionException;
import java.util.UnknownFormatFlagsException;

public class FormatTemplate extends TextNode {

    private static final String TAG = "Watch:TemplateProperty";

    public final String template;
    public final boolean plural;

    public FormatTemplate(Node parent, String template, boolean plural) {
        super(parent);
        this.template = template;
        this.plural = plural;

        // Each call to withCurrentRun returns a clone of this run, so it must exist before the
        // first call.
        this.currentRun = new TemplateValue();
    }

    @Override
    public ArrayList<TemplateValue> withCurrentRun(ArrayList<TemplateValue> elements) {

        String template = this.template;

        // Stays empty when the template is null, so setText then receives an empty string.
        String result = "";

        if(template == null){
            Log.w(TAG, "parse: string is null");
        } else{
            // The plural path is used only with exactly one element. The value is parsed as double
            // and truncated, so "3" selects the plural form for 3.
            if(plural && elements.size() == 1){
                String value = elements.get(0).value;

                if(FormatUtils.isNumeric(value) && FormatUtils.isInteger(value)){
                    result = ResourceManager.getPluralString(context, template, (int)Double.parseDouble(value));
                }else{
                    Log.e(TAG, "plural is true, but the element isn't number.");
                    result = "Error";
                }
            }else{
                // Typed arguments for String.format, added in element order.
                List<Object> elementArr = new ArrayList<>();

                List<Character> formats = new ArrayList<>();
                // The conversion of each explicit "n$" index, which decides argument n - 1.
                Map<Integer, Character> indexed = new HashMap<>();
                int pos = 0;
                int length = template.length();
                // Walks the template from one '%' to the next. For "Hi %s, %d%%" (length 11): pos
                // jumps 0 to 3, the parser reads 's' and leaves pos 5, then 5 to 7, 'd' leaves pos
                // 9, and "%%" ends at 11, so formats is ['s', 'd'].
                while (pos < length) {
                    int next = template.indexOf('%', pos);
                    if (template.charAt(pos) != '%') {
                        pos = next != -1 ? next : length;
                    }else {
                        // Parsing begins just after the '%'; a malformed or unknown specifier
                        // throws here and ends the whole call.
                        FormatSpecParser parser = new FormatSpecParser(template, pos + 1);
                        FormatSpec spec = parser.spec;

                        // Literal conversions ("%%", "%n") get index -2 and take no argument.
                        // Every other specifier counts once, in order of appearance, even with an
                        // explicit "n$" or '<'. Elements are paired with specifiers by that order,
                        // unless an explicit index names the element.
                        if(spec.index != -2){
                            // Holds the raw conversion character ('S' stays 'S'). Any date/time
                            // conversion ("%tY") is held as 't'.
                            formats.add(spec.isTime ? 't' : parser.conversion.charAt(0));
                            // The key is zero-based, so "%2$d" stores 'd' under 1. A later
                            // specifier naming the same index replaces the earlier entry, and a
                            // specifier with no index or '<' (index 0 or -1) adds nothing.
                            if (spec.index > 0) indexed.put(spec.index - 1, formats.get(formats.size() - 1));
                        }

                        pos = parser.pos;
                    }
                }

                // Counts must match exactly; "%s %s" with one run yields "Error" without
                // formatting anything.
                if(elements.size() != formats.size()){
                    String error = String.format("elements(%d) and specifiers(%d) have different size", elements.size(), formats.size());
                    Log.e(TAG, error);
                    result = "Error";
                }else{
                    for(int i = 0; i < formats.size(); i++){
                        // An explicit index takes precedence: for "%2$d %1$s" formats is ['d',
                        // 's'] but indexed is {0: 's', 1: 'd'}, so run 0 is converted for 's' and
                        // run 1 for 'd'.
                        char format = indexed.getOrDefault(i, formats.get(i));
                        String data = elements.get(i).value;

                        // A missing value is formatted as empty text, which the number conversions
                        // below turn into 0.
                        if(data == null){
                            Log.e(TAG, "no value of parameter");
                            data = "";
                        }

                        ValueType kind;
                        if (FormatUtils.isIntegerConversion(format)) {
                            kind = ValueType.INTEGER;
                        } else if (FormatUtils.isFloatConversion(format)) {
                            kind = ValueType.FLOAT;
                        } else if (format == 'S' || format == 's') {
                            kind = ValueType.STRING;
                        } else if (format == 'B' || format == 'b') {
                            kind = ValueType.BOOLEAN;
                        } else {
                            kind = ValueType.INVALID;
                        }

                        switch (kind) {
                            case INTEGER:
                                int value;
                                // Only an optional minus, digits and an optional fraction pass:
                                // "-2.7" gives -2 as the cast truncates toward zero, while "+5",
                                // "1e3" or ".5" give 0.
                                if(data.matches("-?\\d+(\\.\\d+)?")){ // number regex
                                    value = (int)Double.parseDouble(data);
                                }else{
                                    Log.w(TAG, "int: element isn't number");
                                    value = 0;
                                }
                                elementArr.add(value);
                                break;
                            case FLOAT:
                                float v;
                                // Same pattern as the integer case; "2.50" gives 2.5f, passed
                                // boxed as a Float.
                                if(data.matches("-?\\d+(\\.\\d+)?")){ // number regex
                                    v = Float.parseFloat(data);
                                }else{
                                    Log.w(TAG, "float: element isn't number");
                                    v = 0;
                                }
                                elementArr.add(v);
                                break;
                            case BOOLEAN:
                                // Only "true", in any letter case, gives true; every other text
                                // gives false.
                                elementArr.add(Boolean.parseBoolean(data));
                                break;
                            case STRING:
                                elementArr.add(data);
                                break;
                            // A date/time takes the value as epoch milliseconds, a character its
                            // first letter, and a hash the text.
                            default:
                                // Non-numeric time text becomes 0 milliseconds and a fractional
                                // count is truncated by the cast; an empty value passes null for a
                                // character conversion.
                                elementArr.add(format == 't' ? (long) (FormatUtils.isNumeric(data) ? Double.parseDouble(data) : 0)
                                        : format == 'c' || format == 'C' ? (data.isEmpty() ? null : data.charAt(0)) : data);
                        }
                    }

                    // String.format parses the original template again; the scan above only chose
                    // argument types, and any mismatch Formatter finds still throws from here.
                    result = String.format(template, elementArr.toArray());
                }
            }
        }
        // Every path that does not throw reaches this, so a null template sets "" and a failed
        // check sets "Error".
        super.setText(result);

        // Only the node's own run is returned, as a fresh clone; the runs passed in are not part
        // of the result.
        ArrayList<TemplateValue> list = new ArrayList<>();
        list.add((TemplateValue) currentRun.clone());
        return list;
    }

    @Override
    public void relayout() {

    }

    /**
     * One parsed format specifier. The constructor turns the raw strings from FormatSpecParser
     * into index, flags, width, precision and conversion, then checks them against the conversion
     * type and throws the matching java.util format exception on a conflict.
     */
    public static class FormatSpec {

        public FormatSpec(String indexStr, String flagsStr, String widthStr, String precisionStr, String timeStr, String conversionStr) {

            // index starts at -1 from its initializer and keeps it if the digits overflow int;
            // with no "n$" it becomes 0.
            if (indexStr != null) {
                try {
                    index = Integer.parseInt(indexStr);
                } catch (NumberFormatException x) {}
            } else {
                index = 0;
            }

            flags = FormatFlags.parse(flagsStr);
            // '<' reuses the previous argument, so it overrides an explicit index with -1, which
            // FormatTemplate never records in its index map.
            if (flags.contains(FormatFlags.PREVIOUS)) {
                index = -1;
            }

            // -1 marks a missing width; digits that overflow int also leave it missing.
            width = -1;
            if (widthStr != null) {
                try
                {
                    width = Integer.parseInt(widthStr);
                    if (width < 0)
                    {
                        throw new IllegalFormatWidthException(width);
                    }
                } catch (NumberFormatException x) {}
            }

            // -1 marks a missing precision, handled the same way as width.
            precision = -1;
            if (precisionStr != null) {
                try
                {
                    precision = Integer.parseInt(precisionStr);
                    if (precision < 0)
                    {
                        throw new IllegalFormatPrecisionException(precision);
                    }
                } catch (NumberFormatException x) {}
            }


            // A 't' or 'T' prefix marks a date/time conversion; 'T' adds UPPERCASE, and the
            // following suffix letter keeps its case, since 'Y' and 'y' are distinct suffixes.
            if (timeStr != null) {
                isTime = true;
                if (timeStr.equals("T"))
                {
                    flags = FormatFlags.add(flags, FormatFlags.UPPERCASE);
                }
            }

            // conversionStr must be non-empty. For a non-time conversion an uppercase letter sets
            // UPPERCASE and is lowercased, so the checks below see only lowercase: 'S' becomes 's'
            // plus UPPERCASE.
            conversion = conversionStr.charAt(0);
            if (!isTime) {
                boolean known = false;
                if(FormatUtils.isGeneralConversion(conversion)){
                    known = true;
                }else if(FormatUtils.isIntegerConversion(conversion)){
                    known = true;
                }else if(FormatUtils.isFloatConversion(conversion)){
                    known = true;
                }else if(FormatUtils.isLiteralConversion(conversion)){
                    known = true;
                }else if(conversion == 't'){
                    known = true;
                }else if(conversion == 'C' || conversion == 'c'){
                    known = true;
                }

                // An unrecognized letter throws here, before any flag check runs.
                if(!known){
                    throw new UnknownFormatConversionException(String.valueOf(conversion));
                }

                if (Character.isUpperCase(conversion))
                {
                    flags = FormatFlags.add(flags, FormatFlags.UPPERCASE);
                }
                conversion = Character.toLowerCase(conversion);

                if (FormatUtils.isLiteralConversion(conversion))
                {
                    index = -2;
                }
            }

            // The branches below match on this local, so a time suffix keeps its case while every
            // other conversion is matched in lowercase.
            char conversion = this.conversion;
            if (isTime) // date/time conversion
            {
                // Date/time specifiers take no precision; "%.2tY" throws.
                if (precision != -1)
                {
                    throw new IllegalFormatPrecisionException(precision);
                }
                switch (conversion) {
                    case 'Q':
                    case 'Z':
                    case 'B':
                    case 'b':
                    case 'h':
                    case 'A':
                    case 'a':
                    case 'C':
                    case 'Y':
                    case 'y':
                    case 'j':
                    case 'm':
                    case 'd':
                    case 'e':
                    case 'R':
                    case 'T':
                    case 'r':
                    case 'D':
                    case 'F':
                    case 'c':
                    case 'L':
                    case 'N':
                    case 'p':
                    case 'z':
                    case 's':
                    case 'S':
                    case 'H':
                    case 'I':
                    case 'k':
                    case 'l':
                    case 'M':
                        break;
                    default:
                        throw new UnknownFormatConversionException(StringConcat.start("t").append(this.conversion).toString());
                }
                // Only '-' and '<' are allowed with a time conversion, and '-' needs a width:
                // "%-tY" throws MissingFormatWidthException while "%-8tY" is accepted.
                checkFlags(FormatFlags.ALTERNATE, FormatFlags.PLUS, FormatFlags.SPACE,
                        FormatFlags.ZERO_PAD, FormatFlags.COMMA, FormatFlags.PARENS);

                if (width == -1 && flags.contains(FormatFlags.LEFT_JUSTIFY))
                {
                    throw new MissingFormatWidthException(toString());
                }
            } else if(FormatUtils.isGeneralConversion(conversion)){

                // General conversions reject '#' for 'b' and 'h', need a width with '-', and
                // reject the numeric flags '+', ' ', '0', ',' and '('.
                if ((conversion == 'b' || conversion == 'h') &&
                        flags.contains(FormatFlags.ALTERNATE))
                {
                    throw new FormatFlagsConversionMismatchException(FormatFlags.ALTERNATE.toString(),
                            conversion);
                }
                if (width == -1 && flags.contains(FormatFlags.LEFT_JUSTIFY))
                {
                    throw new MissingFormatWidthException(toString());
                }
                checkFlags(FormatFlags.PLUS, FormatFlags.SPACE, FormatFlags.ZERO_PAD,
                        FormatFlags.COMMA, FormatFlags.PARENS);
            } else if (conversion == 'C' || conversion == 'c') {
                // Reached only as 'c', since uppercase was folded earlier; a character takes no
                // precision and only '-' (with a width) or '<' as flags.
                if (precision != -1)
                {
                    throw new IllegalFormatPrecisionException(precision);
                }
                checkFlags(FormatFlags.ALTERNATE, FormatFlags.PLUS, FormatFlags.SPACE,
                        FormatFlags.ZERO_PAD, FormatFlags.COMMA,
                        FormatFlags.PARENS);
                if (width == -1 && flags.contains(FormatFlags.LEFT_JUSTIFY))
                {
                    throw new MissingFormatWidthException(toString());
                }
            } else if (FormatUtils.isIntegerConversion(conversion)) {
                // Integer conversions share validate's width and flag rules and take no precision;
                // 'd' rejects '#' while the other integer letters reject ',', so "%#d" throws
                // FormatFlagsConversionMismatchException.
                validate();
                if (precision != -1)
                {
                    throw new IllegalFormatPrecisionException(precision);
                }
                checkFlags(new FormatFlags[] {
                        conversion == 'd' ? FormatFlags.ALTERNATE : FormatFlags.COMMA
                });
            } else if (FormatUtils.isFloatConversion(conversion)) {
                validate();
                // Beyond validate, 'a' rejects '(' and ',', 'e' rejects ',', 'g' rejects '#', and
                // any other float letter gets no extra check.
                switch (conversion) {
                    case 'a':
                        checkFlags(new FormatFlags[] { FormatFlags.PARENS, FormatFlags.COMMA });
                        break;
                    case 'e':
                        checkFlags(new FormatFlags[] { FormatFlags.COMMA });
                        break;
                    case 'g':
                        checkFlags(new FormatFlags[] { FormatFlags.ALTERNATE });
                        break;
                }
            }
            else
            {
                // Only literal conversions remain here, and they take no precision.
                if (!FormatUtils.isLiteralConversion(conversion)) {
                    throw new UnknownFormatConversionException(String.valueOf(conversion));
                }
                if (precision != -1)
                {
                    throw new IllegalFormatPrecisionException(precision);
                }
                switch (conversion) {
                    case '%':
                        // '%' allows either no flags or '-' alone, and '-' needs a width: "%-5%"
                        // passes, "%-%" throws.
                        if (flags.bits != FormatFlags.LEFT_JUSTIFY.bits && flags.bits != FormatFlags.NONE.bits) {
                            throw new IllegalFormatFlagsException(flags.toString());
                        }
                        if(width == -1 && flags.contains(FormatFlags.LEFT_JUSTIFY)){
                            throw new MissingFormatWidthException(toString());
                        }
                        break;
                    case 'n':
                        // A line separator takes neither a width nor flags.
                        if (width != -1)
                        {
                            throw new IllegalFormatWidthException(width);
                        }
                        if (flags.bits != FormatFlags.NONE.bits) {
                            throw new IllegalFormatFlagsException(flags.toString());
                        }
                }

            }
        }

        /**
         * Numeric checks shared by the integer and float branches: '-' or '0' require a width, and
         * '+' with ' ' or '-' with '0' conflict. For "%-05d" the parser yields flags "-0" and
         * width 5, so the last rule throws IllegalFormatFlagsException.
         */
        public final void validate()
        {
            if ((width != -1) &&
                    (width < 0))
            {
                throw new IllegalFormatWidthException(width);
            }
            if ((precision != -1) &&
                    (precision < 0))
            {
                throw new IllegalFormatPrecisionException(precision);
            }

            if ((width == -1) &&
                    (flags.contains(FormatFlags.LEFT_JUSTIFY) || flags.contains(FormatFlags.ZERO_PAD)))
            {
                throw new MissingFormatWidthException(toString());
            }

            if ((flags.contains(FormatFlags.PLUS) && flags.contains(FormatFlags.SPACE)) ||
                    (flags.contains(FormatFlags.LEFT_JUSTIFY) && flags.contains(FormatFlags.ZERO_PAD)))
            {
                throw new IllegalFormatFlagsException(flags.toString());
            }
        }

        /**
         * -1 means '<' or an unparsable index, 0 sequential order, a positive value an explicit
         * "n$", and -2 a literal that takes no argument.
         */
        public int index = -1;

        public FormatFlags flags = FormatFlags.NONE;

        /**
         * Width and precision are both -1 when absent.
         */
        public int width;

        public int precision;

        public boolean isTime = false;

        /**
         * Lowercased for non-time conversions; for a time conversion it is the suffix letter after
         * the 't'.
         */
        public char conversion;

        /**
         * Throws for the first listed flag that is set, naming that flag and the conversion.
         */
        public final void checkFlags(FormatFlags... flags)
        {
            for (int i = 0; i < flags.length; i++) {
                if (this.flags.contains(flags[i])) {
                    throw new FormatFlagsConversionMismatchException(flags[i].toString(), conversion);
                }
            }
        }

        /**
         * Rebuilds the specifier text for error messages: flag '-' with width 5 and conversion 's'
         * plus UPPERCASE gives "%-5S", and time suffix 'Y' with UPPERCASE gives "%TY".
         */
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append('%');

            // FormatFlags.UPPERCASE is set internally for legal conversions.
            FormatFlags dupFlags = new FormatFlags(flags.bits);
            // The case is shown on the conversion letter below instead of as a '^' flag.
            dupFlags.bits = ~FormatFlags.UPPERCASE.bits & dupFlags.bits;
            sb.append(dupFlags.toString());

            if (index > 0) {
                sb.append(index).append('$');
            }

            if (width != -1) {
                sb.append(width);
            }

            if (precision != -1) {
                sb.append('.').append(precision);
            }

            if (isTime) {
                sb.append(flags.contains(FormatFlags.UPPERCASE) ? 'T' : 't');
            }

            sb.append(flags.contains(FormatFlags.UPPERCASE) ? Character.toUpperCase(conversion) : conversion);

            return sb.toString();
        }
    }

    /**
     * A mutable bit set of flag characters; each constant holds one bit and NONE holds none.
     */
    public static class FormatFlags {
        public int bits;

        public static final FormatFlags NONE = new FormatFlags(0);

        public static final FormatFlags LEFT_JUSTIFY = new FormatFlags(1 << 0);

        public static final FormatFlags UPPERCASE = new FormatFlags(1 << 1);

        public static final FormatFlags ALTERNATE = new FormatFlags(1 << 2);

        public static final FormatFlags PLUS = new FormatFlags(1 << 3);

        public static final FormatFlags SPACE = new FormatFlags(1 << 4);

        public static final FormatFlags ZERO_PAD = new FormatFlags(1 << 5);

        public static final FormatFlags COMMA = new FormatFlags(1 << 6);

        public static final FormatFlags PARENS = new FormatFlags(1 << 7);

        public static final FormatFlags PREVIOUS = new FormatFlags(1 << 8);

        public FormatFlags(int bits)
        {
            this.bits = bits;
        }

        /**
         * Changes a in place and returns it; FormatSpec only passes the instance made by parse, so
         * the shared constants keep their bits.
         */
        public static FormatFlags add(FormatFlags a, FormatFlags b) {
            a.bits |= b.bits;
            return a;
        }

        public boolean contains(FormatFlags f){
            // True only when every bit of f is set, so contains(NONE) is always true.
            return (bits & f.bits) == f.bits;
        }

        /**
         * Reads each character as one flag; an unknown character throws
         * UnknownFormatFlagsException and a repeat throws DuplicateFormatFlagsException, so "--"
         * is rejected. An empty string gives no flags.
         */
        public static FormatFlags parse(String s)
        {
            char[] ca = s.toCharArray();
            FormatFlags f = new FormatFlags(0);
            for(int i=0; i<ca.length; i++) {
                FormatFlags v;
                switch (ca[i]) {
                    case '-': v = FormatFlags.LEFT_JUSTIFY; break;
                    case '#': v = FormatFlags.ALTERNATE; break;
                    case '+': v = FormatFlags.PLUS; break;
                    case ' ': v = FormatFlags.SPACE; break;
                    case '0': v = FormatFlags.ZERO_PAD; break;
                    case ',': v = FormatFlags.COMMA; break;
                    case '(': v = FormatFlags.PARENS; break;
                    case '<': v = FormatFlags.PREVIOUS; break;
                    default:
                        throw new UnknownFormatFlagsException(String.valueOf(ca[i]));
                }
                if (f.contains(v)) {
                    throw new DuplicateFormatFlagsException(v.toString());
                }

                f.bits |= v.bits;
            }
            return f;
        }

        /**
         * Lists the set flags in a fixed order, with '^' standing for UPPERCASE, so flags parsed
         * from "0-" print as "-0".
         */
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            if (contains(LEFT_JUSTIFY)) {
                sb.append('-');
            }
            if (contains(UPPERCASE)) {
                sb.append('^');
            }
            if (contains(ALTERNATE)) {
                sb.append('#');
            }
            if (contains(PLUS)) {
                sb.append('+');
            }
            if (contains(SPACE)) {
                sb.append(' ');
            }
            if (contains(ZERO_PAD)) {
                sb.append('0');
            }
            if (contains(COMMA)) {
                sb.append(',');
            }
            if (contains(PARENS)) {
                sb.append('(');
            }
            if (contains(PREVIOUS)) {
                sb.append('<');
            }
            return sb.toString();
        }
    }


    /**
     * Reads one specifier starting after a '%': index or width digits, flags, width, ".precision",
     * a 't' or 'T' prefix, then one conversion character. Absent parts stay null (flags become
     * ""), and pos ends just past the conversion.
     */
    public static class FormatSpecParser {

        public FormatSpec spec;

        public final String s;

        public int pos;

        public String argIndex;

        public String flags;

        public String width;

        public String precision;

        public String timePrefix;

        public String conversion;

        public FormatSpecParser(String s, int pos) {
            this.s = s;
            this.pos = pos;

            // Leading digits are an index if '$' follows. Digits starting with '0' are read again
            // as flags, so "%05d" gives flag "0" and width "5"; other digits are the width, as in
            // "%12s".
            if (peekDigit()) {
                String digits = readDigits();
                if (peekChar() == '$') {
                    // n$ (argument index)
                    argIndex = digits;
                    nextChar();
                } else if (digits.charAt(0) == '0') {
                    // Revert the position
                    this.pos -= digits.length();
                } else {
                    width = digits;
                }
            }

            // flags
            flags = "";

            // Flags are read only when no width was taken above, so in "%5-d" the '-' is not a
            // flag and becomes the conversion.
            while (width == null && ",-(+# 0<".indexOf(peekChar()) >= 0) {
                flags += nextChar();
            }

            // width
            if (width == null && peekDigit()) {
                width = readDigits();
            }

            // precision
            if (peekChar() == '.') {
                nextChar();
                // A '.' must be followed by a digit; "%.f" throws with the code of 'f' as the
                // precision value.
                if (!peekDigit()) {
                    throw new IllegalFormatPrecisionException(peekChar());
                }
                precision = readDigits();
            }

            // t or T
            if (peekChar() == 't' || peekChar() == 'T') {
                timePrefix = String.valueOf(nextChar());
            }

            // conversion
            conversion = String.valueOf(nextChar());

            spec = new FormatSpec(argIndex, flags, width, precision, timePrefix, conversion);
        }

        public final boolean atEnd() {
            return pos == s.length();
        }

        /**
         * nextChar and peekChar both throw at the end of the string, so any read past the
         * template's end fails the same way.
         */
        public final char nextChar() {
            if (atEnd()) {
                throw new UnknownFormatConversionException("End of String");
            } else {
                return s.charAt(pos++);
            }
        }

        public final char peekChar() {
            if (atEnd()) {
                throw new UnknownFormatConversionException("End of String");
            } else {
                return s.charAt(pos);
            }
        }

        /**
         * Unlike peekChar, returns false at the end instead of throwing.
         */
        public final boolean peekDigit() {
            if (atEnd()) return false;
            return Character.isDigit(peekChar());
        }

        /**
         * Returns "" when no digit is at pos.
         */
        public final String readDigits() {
            int start = pos;
            while (peekDigit()) {
                nextChar();
            }
            return s.substring(start, pos);
        }
    }
}
