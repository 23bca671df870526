/*
 * A text run holding its string value, an optional label, cached pixel bounds and a private paint
 * copy. setValue passes text through the optional NumberPattern and remeasures when a paint is
 * attached, and attachPaint copies the paint and remeasures. clone copies bounds and paint so a
 * clone can be restyled alone, while label, value and transform are shared.
 */
package app.format;

import android.graphics.Rect;

public class TemplateValue implements Cloneable{

    public String label = null;

    public String value = null;

    public Rect bounds = null;

    public StylePaint paint = null;

    public NumberPattern transform = null;

    public TemplateValue(){}

    public TemplateValue(String value) {
        setValue(value);
    }

    /**
     * Bounds are cached until setValue or attachPaint clears them. getTextBounds covers only drawn pixels, so
     * spaces are counted by widening to the measureText advance width.
     */
    public void measure(StylePaint p){
        if(value != null && bounds == null){
            bounds = new Rect();
            p.getTextBounds(value, 0 , value.length(), bounds);

            // For " 12" left is forced to 0 and right to the full advance, so the leading space
            // counts; with only inner spaces the left edge is kept and the width becomes the
            // advance.
            if(value.startsWith(" ")){
                bounds.left = 0;
                bounds.right = (int) p.measureText(value);
            } else if(value.contains(" ")){
                bounds.right = bounds.left + (int) p.measureText(value);
            }
        }
    }

    /**
     * Returns null unless the attached paint's color was set through setColor, letting callers
     * tell an explicit color from the paint's default.
     */
    public Integer getColor()
    {
        Integer color = null;
        if(paint != null && paint.colorSet){
            color = paint.getColor();
        }
        return color;
    }

    public void setLabel(String label) {
        // Null or empty labels are ignored, keeping the previous one.
        if(label != null && !label.isEmpty()) {
            this.label = label;
        }
    }

    public void attachPaint(StylePaint p){
        this.paint = new StylePaint(p);
        // Measured again, as the new paint may have another size or typeface.
        this.bounds = null;
        this.measure(this.paint);
    }

    public void setValue(String value) {
        // value must not be null. The check compares against the stored, already transformed text,
        // so with a two-decimal pattern setValue("3") stores "3.00" and a repeat call still
        // reformats and remeasures.
        if(!value.equals(this.value)) {
            this.value = this.transform != null ? this.transform.format(value) : value;
            this.bounds = null;

            if(this.paint != null) {
                this.measure(this.paint);
            }
        }
    }

    @Override
    public Object clone() {
        TemplateValue value = null;
        try {
            value = (TemplateValue) super.clone();

            if(this.bounds != null) {
                value.bounds = new Rect(this.bounds);
            }

            if(this.paint != null) {
                value.paint = new StylePaint(this.paint);
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return value;
    }


    /**
     * Debug text: class name, identity hash in hex and the quoted value.
     */
    @Override
    public String toString() {
        String clsName = getClass().getSimpleName();
        String idString = new StringBuilder()
                .append(clsName).append("@")
                .append(Integer.toHexString(System.identityHashCode(this))).append("_")
                .append("\"").append(value).append("\"")
                .toString();
        return idString;
    }

    /**
     * Cuts or zero-fills the fraction to decimals when enabled, then left-pads with the first
     * character of padChar up to minLength; the padding runs even when disabled.
     */
    public class NumberPattern {

        public boolean enabled;
        public String padChar;

        public int decimals;

        public int minLength;

        public NumberPattern(boolean enabled, int decimals, int minLength, String padChar) {
            this.enabled = enabled;
            this.decimals = decimals;
            this.minLength = minLength;
            this.padChar = padChar;
        }

        public String format(String text){
            String formatted = text;

            if(enabled) {
                int point = formatted.indexOf('.');
                if(point >= 0) {
                    // Extra digits are cut, not rounded: "3.14159" with decimals 2 becomes "3.14",
                    // and "3.1" with decimals 3 becomes "3.100".
                    if(decimals > 0) {
                        point += 1;

                        if(point + decimals > formatted.length()) {
                            StringBuilder sb = new StringBuilder(formatted);
                            int gap = point + decimals - formatted.length();
                            for(int i = 0 ; i < gap ; i++) {
                                sb.append("0");
                            }
                            formatted = sb.toString();
                        } else{
                            formatted = formatted.substring(0, point + decimals);
                        }
                    } else{
                        // With decimals 0 the point goes too: "3.9" becomes "3".
                        formatted = formatted.substring(0, point);
                    }
                } else{
                    // Text without a point gets one: "7" with decimals 2 becomes "7.00".
                    if(decimals > 0) {
                        StringBuilder sb = new StringBuilder(formatted);
                        sb.append(".");
                        for(int i = 0 ; i < decimals ; i++) {
                            sb.append("0");
                        }
                        formatted = sb.toString();
                    }
                }
            }

            // Padding goes before any sign: "-1" with minLength 4 and pad "0" becomes "00-1".
            if(!padChar.isEmpty()) {
                if(minLength > 0 && formatted.length() < minLength) {
                    for(int i = formatted.length() ; i < minLength ; i++) {
                        formatted = padChar.charAt(0) + formatted;
                    }
                }
            }

            return formatted;
        }
    }
}
