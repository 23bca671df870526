package app.format;

import app.render.tree.Node;

import support.text.format.util.chars.FormatUtils;

public class SizeNode extends TextNode {
    public int spanLength;
    public String value;
    public boolean spanFlag;
    public int spanOffset;


    @Override
    public void setText(String text) {
        // Only plain decimals such as "-3" or "2.50" are reformatted. Text like "1e5" or "+3"
        // passes unchanged.
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            text = FormatUtils.formatNumber(Float.valueOf(text));
        }
        super.setText(text);
        TemplateValue run = this.currentRun;
        if (run != null) {
            // The run holds no pattern while its value is replaced, and gets the new one
            // afterwards.
            run.transform = null;
            // The arguments map to enabled, decimals, minLength and padChar, in that order.
            TemplateValue.NumberPattern pattern = run.new NumberPattern(spanFlag, spanOffset, spanLength, value);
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

    public SizeNode(Node parent, int spanLength, String segment, boolean center, int begin) {
        super(parent);
        this.spanLength = spanLength;
        this.value = segment;
        this.spanFlag = center;
        this.spanOffset = begin;
    }
}
