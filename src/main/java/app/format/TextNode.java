package app.format;

import android.content.Context;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;
import app.render.tree.NotifyingNode;
import app.resource.ResourceManager;
import watch.data.DataListener;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataSourceKey;
import watch.data.DataSourceUtils;
import watch.data.DataValue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.function.Predicate;

/**
 * TextNode holds a run of text. Preparing the node resolves a resource key into literal,
 * localized text.
 */
public abstract class TextNode extends NotifyingNode implements DataListener {

    /**
        Resource key the text was resolved from, if any.
     */
    public String resourceName;

    /**
     * Run of text this TextNode represents.
     */
    public TemplateValue currentRun;

    /**
     * Pending changes that require subscribing to the language setting.
     */

    public EnumSet<ChangeType> pendingChanges = EnumSet.noneOf(ChangeType.class);
    /**
     * LANGUAGE_CHANGED in pendingChanges makes prepare subscribe to the locale source even when no
     * resource key was resolved.
     */
    public enum ChangeType {
        LANGUAGE_CHANGED
    }
    /**
     * Context is supplied for resolving localized strings.
     */
    public Context context;

    /**
     * Initializes a newly allocated TextNode object.
     */
    public TextNode(Node parent) {
        super(parent);
    }

    /*
     Set a flag to indicate if we still need to be prepared.
     */

    public boolean prepared = false;

    /**
     * Returns the given runs followed by a copy of this node's current run. The given list is
     * returned unchanged when there is no current run or it holds no text and is no bitmap run.
     *
     * @return runs including a copy of the current run of this node
     */

    public ArrayList<TemplateValue> withCurrentRun(ArrayList<TemplateValue> currentRuns) {
        // In this case and the next, the caller's own list is returned, not a new one.
        if (this.currentRun == null) return currentRuns;

        // Bitmap runs are kept even without text because their content is the bitmaps. Text runs
        // with a null or empty value add nothing.
        if (!(this.currentRun instanceof BitmapRun) &&  (this.currentRun.value == null || this.currentRun.value.isEmpty())) {
            return currentRuns;
        }
        ArrayList<TemplateValue> output = new ArrayList<>();
        // Only the current run is cloned. The given runs are shared, so changing an element of the
        // result also changes it in the caller's list.
        output.addAll(currentRuns);
        TemplateValue clone = (TemplateValue) this.currentRun.clone();
        output.add(clone);
        return output;
    }

    /**
     * Hook for changing a paint; does nothing by default.
     * @param paint paint to change
     */
    public void applyPaint(StylePaint paint) {
        return;
    }

    /**
     * Prepares the node: resolves a resource key into text, subscribes to language changes
     * when needed and lays out again.
     *
     * @param router data router wrapping a map of providers
     */

    public final void prepare(DataRouter router) {
        // Only a value that ResourceManager.isWdsKey accepts is treated as a key. The key goes
        // into resourceName before the run's value is overwritten with the resolved text, because
        // after that the run no longer holds it.
        if (this.currentRun != null && this.currentRun.value != null && ResourceManager.isWdsKey(this.currentRun.value)) {
            String wdsKey = this.currentRun.value;
            this.resourceName = wdsKey;
            this.currentRun.setValue(ResourceManager.getStringResource(this.context,wdsKey));
        }
        // Subscribes when a key was resolved, now or in an earlier call, so that onData
        // can resolve the text again in the new locale. Each call to prepare subscribes again.
        if (this.resourceName != null ||
            this.pendingChanges.contains(ChangeType.LANGUAGE_CHANGED)) {
            DataSource languageChanged = DataSourceUtils.createSource(DataSourceKey.LANGUAGE_LOCALE_NAME);
            router.providerFor(languageChanged).addListener(languageChanged, this);
        }
        // relayout runs after the text is resolved, so layout sees the localized text. prepared is
        // set last, so isReady stays false until prepare has finished.
        this.relayout();
        this.prepared = true;
    }

    @Override
    public boolean isReady() {
        return this.prepared && super.isReady();
    }

    /**
     * Visits this node and collects the runs of its children with a copy of the given paint.
     * @param visitor Visitor wrapping child iteration and state injection
     * @param filter filter deciding whether this node is collected
     * @param parentPaint Paint to inject into TemplateValue for rendering
     * @return list of TemplateValues representing content
     */
    @Override
    public ArrayList<TemplateValue> collectRuns(ContentVisitor visitor, Predicate<Node> filter, StylePaint parentPaint) {
        // A node rejected by the filter contributes an empty list, and its children are not
        // visited.
        if (!filter.test(this)) {
            return new ArrayList<>();
        }
        visitor.apply(this, parentPaint);
        // The visitor sees the original paint, but the children get a copy. Paint changes made
        // below this node therefore don't reach parentPaint or sibling nodes.
        StylePaint copy = new StylePaint(parentPaint);
        return collectChildRuns(visitor, filter, copy);
    }

    public ArrayList<TemplateValue> collectChildRuns(ContentVisitor visitor, Predicate<Node> filter, StylePaint parentPaint) {
        ArrayList<TemplateValue> runs = new ArrayList<>();
        for (Node c : children) {
            ArrayList<TemplateValue> cRuns = c.collectRuns(visitor, filter, parentPaint);
            // A child may return null; it is skipped instead of being passed to addAll.
            if (cRuns != null) {
                runs.addAll(cRuns);
            }
        }
        // The visitor receives the combined child runs last, and its result replaces them.
        return visitor.collect(this, runs);
    }

    /**
     * Called when the node is prepared to update its layout.
     */
    public abstract void relayout();

    /**
     * Resolves the localized text again from the stored resource key.
     */
    public void resolveLocaleText () {
        // Does nothing when no key was resolved or there is no run.
        if (this.resourceName != null && this.currentRun != null) {
            String text = ResourceManager.getStringResource(this.context,this.resourceName);
            this.currentRun.setValue(text);
        }
    }

    @Override
    public final void onData(DataSource source, DataValue value) {
        // A locale change re-resolves the text; every other source goes to handleSetting. The
        // listener is notified in both cases.
        if (source.hasType( DataSourceKey.LANGUAGE_LOCALE_NAME)) {
            this.resolveLocaleText();
        } else {
            this.handleSetting(source, value);
        }
        this.notifyListener();
    }

    /**
     * @param source source that received the change
     * @param value new value
     */
    public void handleSetting(DataSource source, DataValue value) {
        /*
            no support for other settings by default
         */
    }

    /**
     * Sets text string for TextNode.
     *
     * @param text new text
     */
    public void setText(final String text) {
        // Null text is ignored. An existing run is updated in place. resourceName is not cleared,
        // so a later locale change overwrites text set here.
        if (text != null) {
            if (this.currentRun == null) {
                this.currentRun = new TemplateValue(text);
            } else {
                this.currentRun.setValue(text);
            }
        }
    }

}
