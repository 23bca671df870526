/*
 * Lowercases the values built by the inherited withCurrentRun at run time, skipping null or empty
 * ones, and returns that same list.
 */
package app.format;

import java.util.ArrayList;

import app.render.tree.Node;

//only run time filter
public class LowerCaseFilter extends TextNode{
	
	public LowerCaseFilter(Node parent) {
		super(parent);
	}

	@Override
	public void relayout() {
		//no op 
	}

	@Override
	public ArrayList<TemplateValue> withCurrentRun(ArrayList<TemplateValue> values) {
		ArrayList<TemplateValue> newValues = super.withCurrentRun(values);
		for(TemplateValue val : newValues) {
			String text = val.value;
			if(text != null && !text.isEmpty()) {
				// Uses the default locale's case rules.
				val.setValue(text.toLowerCase());
			}
		}
		return newValues;
	}
}
