package app.format;

import java.util.ArrayList;

import app.render.tree.Node;

//only run time filter
//concatenates all values, falls back to the current value if none are given
public class ConcatFilter extends TextNode{
	public ConcatFilter(Node parent) {
		super(parent);
	}

	@Override
	public void relayout() {
		//no op 
	}

	/**
	 * Non-empty values are joined in order; a null or empty list uses the current run's value. The
	 * result is a single clone of currentRun.
	 */
	@Override
	public ArrayList<TemplateValue> withCurrentRun(ArrayList<TemplateValue> values) {
		StringBuilder builder = new StringBuilder();
		if(values == null || values.size() == 0) {
			builder.append(currentRun == null || currentRun.value == null ? "" : currentRun.value);
		}else {
			for(TemplateValue t : values) {
				String val = t.value;
				if(val != null && !val.isEmpty()) {
					builder.append(val);
				}
			}
		}
		super.setText(builder.toString()); //without notifying
		ArrayList<TemplateValue> newValues = new ArrayList<>();
		newValues.add((TemplateValue) currentRun.clone());
		return newValues;
	}
	
	/**
	 * External calls notify listeners; the internal call in withCurrentRun goes straight to super
	 * so it does not.
	 */
	@Override
	public void setText(String text) {
		super.setText(text);
		notifyListener();
	}
}
