/*
 * Text node whose relayout does nothing; everything else comes from TextNode.
 */
package app.format;

import app.render.tree.Node;

public class PlainNode extends TextNode {

    public PlainNode(Node parent) {
        super(parent);
    }

    @Override
    public void relayout() {

    }

}
