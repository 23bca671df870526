package app.format;

import app.render.tree.Node;
import app.text.span.effect.TextEffect;

import java.util.ArrayList;
import java.util.List;

// Wraps each text run in a copy that carries the text effects; bitmap runs pass through unchanged
public class FilterNode extends TextNode {
    public List<TextEffect> filterSpecs = new ArrayList<>();

    @Override
    public void relayout() {

    }

    @Override
    public ArrayList<TemplateValue> withCurrentRun(ArrayList<TemplateValue> cloneList) {
        ArrayList<TemplateValue> filterList = null;
        // With no effects the input list itself is returned, not a copy.
        if (filterSpecs.size() < 1)
            return cloneList;//No cloning to do
        else //effects were detected, it does have to be cloned
            filterList = super.withCurrentRun(cloneList);
        ArrayList<TemplateValue> resultList = new ArrayList<>();
        // Order is kept. Bitmap runs pass as they are, and all other runs are wrapped in a
        // FilteredRun.
        for (TemplateValue value : filterList)
            if (!(value instanceof BitmapRun)) {
                    FilteredRun filteredRun = new FilteredRun(value, filterSpecs);
                    resultList.add(filteredRun);
            }
            else resultList.add(value);
        return resultList;
    }

    public void addFilter(TextEffect filter) {
        // Null filters are dropped, so an empty list always means no effect.
        if (filter != null)
            filterSpecs.add(filter);
    }

    public FilterNode(Node parent) {
        super(parent);
    }
}
