package app.format;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;

/**
 * 
 *	Children property that force replacing value with values from child element, ignore sibling value 
 *
 */ 
public class ChildrenProperty extends TextNode{

	public ChildrenProperty(Node parent) {
		super(parent);
	}

	@Override
	public ArrayList<TemplateValue> collectRuns(ContentVisitor visitor, Predicate<Node> matcher, StylePaint style) {
		ArrayList<TemplateValue> values;
		if(matcher.test(this)) {
			// visit self value
			visitor.apply(this, style);
			// visit children with an extra paint flag
			StylePaint updatedStyle = new StylePaint(style);
			updatedStyle.setFlags(updatedStyle.getFlags() | 0x10);
			values = collectChildRuns(visitor, matcher, updatedStyle);
		}else {
			values = new ArrayList<>();
		}
		return values;
	}

	@Override
	public void relayout() {
		//no op 	
	}
}
