/*
 * Upper-cases the runs a text node contributes and skips relayout.
 */
package app.format;

import app.render.tree.Node;

import java.util.ArrayList;

/**
 * {@link TextNode} that renders its runs in upper case.
 */
public class CapsTextNode extends TextNode {

    public CapsTextNode(Node parent) {
        super(parent);
    }

    @Override
    public ArrayList<TemplateValue> withCurrentRun(ArrayList<TemplateValue> currentRuns) {
        ArrayList<TemplateValue> runs = super.withCurrentRun(currentRuns);
        // When the node has no text, the parent returns the given list itself, so those runs are
        // upper-cased in place too.
        for (TemplateValue t : runs) {
            if (t.value != null && !t.value.isEmpty()) {
                t.setValue(t.value.toUpperCase());
            }
        }
        return runs;
    }

    @Override
    public void relayout() {
      /**
         No need to relayout
       */
    }
}
