package app.format;

import app.render.tree.Node;

/**
 * Property that keeps its embedded text as is.
 */
public class PlainProperty extends TextNode {

	public PlainProperty(Node parent) {
		super(parent);
	}

	/**
	 * Nothing is recomputed, so the embedded text is output unchanged.
	 */
	@Override
	public void relayout() {
		//use embedded text only
	}
}
