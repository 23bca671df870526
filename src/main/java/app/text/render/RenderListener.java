package app.text.render;

/**
 * This interface should be implemented by any class that wants to keep up with changes to a
 * TextRenderer object, e.g. a changed radius of an {@link ArcTextRenderer}.
 */
public interface RenderListener {
    /**
     * Called when the geometry of a renderer changed.
     * @param renderer renderer that changed
     */
    void onRendererChanged(TextRenderer renderer);
}
