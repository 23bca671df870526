/*
 * A text node that normalizes plain decimal text, then applies a number pattern (minimum length,
 * pad character, decimals) to its current run before telling its listener. setText formats first
 * through FormatUtils and hands the result to TextNode.setText. It then rebuilds the run's pattern
 * from this node's fields and reformats the run's value with it.
 */
package app.format;

import app.render.tree.Node;

import support.text.format.util.chars.FormatUtils;

public class NumberFormatNode extends TextNode {
    public int minLength;
    public String padChar;
    public boolean hasDecimals;
    public int decimals;


    @Override
    public void setText(String text) {
        // Only plain decimals such as "-3" or "2.50" are reformatted. Text like "1e5" or "+3"
        // passes unchanged.
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            // Float.valueOf parses the digits as a float, so long numbers lose precision:
            // 123456789 becomes 1.23456792E8 before formatting.
            text = FormatUtils.formatNumber(Float.valueOf(text));
        }
        super.setText(text);
        TemplateValue run = this.currentRun;
        if (run != null) {
            // The run holds no pattern while its value is replaced, and gets the new one
            // afterwards.
            run.transform = null;
            // The arguments map to enabled, decimals, minLength and padChar, in that order.
            TemplateValue.NumberPattern pattern = run.new NumberPattern(hasDecimals, decimals, minLength, padChar);
            String runValue = run.value;
            // Null or empty values are not formatted, but the pattern is still attached.
            if (runValue != null && !runValue.isEmpty()) {
                run.setValue(pattern.format(run.value));
            }
            run.transform = pattern;
        }
        // The listener is notified even when there is no current run.
        notifyListener();
    }

    @Override
    public void relayout() {

    }

    public NumberFormatNode(Node parent, int minLength, String padChar, boolean hasDecimals, int decimals) {
        super(parent);
        this.minLength = minLength;
        this.padChar = padChar;
        this.hasDecimals = hasDecimals;
        this.decimals = decimals;
    }
}
