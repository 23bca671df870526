/*
 * A text node whose collected runs are drawn struck through. When the matcher accepts it, the
 * visitor applies it with the incoming style, and its children are collected with a copy of that
 * style that adds the strike-through flag. A rejected node returns an empty list and never visits
 * its children.
 */
package app.format;

import java.util.ArrayList;
import java.util.function.Predicate;

import android.graphics.Paint;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;

/**
 * 
 *	A TextNode that strikes through all runs collected below it.
 *
 */ 
public class StrikeThroughTextNode extends TextNode{

	public StrikeThroughTextNode(Node parent) {
		super(parent);
	}

	@Override
	public ArrayList<TemplateValue> collectRuns(ContentVisitor visitor, Predicate<Node> matcher, StylePaint style) {
		ArrayList<TemplateValue> values;
		if(matcher.test(this)) {
			// visit self value
			visitor.apply(this, style);
			// visit children with strike-through added to the paint
			StylePaint updatedStyle = new StylePaint(style);
			updatedStyle.setFlags(updatedStyle.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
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
