/*
 * Steps an image set forward one image per tick of a Ticker running at the given interval. The
 * ticker starts on each onData call, or in ON_VISIBLE mode when the host node becomes visible. A
 * visibility listener on the host stops it whenever the node is hidden or not visible, and each
 * tick stops it once the set cannot advance.
 */
package app.resource;

import watch.data.DataListener;
import watch.data.DataSource;
import watch.data.DataValue;
import app.render.tree.Navigable;
import app.render.tree.Node;
import app.render.tree.StateChangeListener;
import app.render.tree.TintedDrawableNode;
import node.drawable.ImageSetNode;
import app.timer.Ticker;

/**
 * Trigger the value by ticks.
 */

public class TimedTrigger implements DataListener {
    /**
     * When does this element start moving to the next image
     */
    public enum TriggerMode {
        NONE, ON_VISIBLE, ON_DATA_SOURCE
    }

    public final Ticker ticker;
    public boolean wrapAround = false;
    public Navigable images;
    public TriggerMode trigger = TriggerMode.NONE;
    public boolean updatePending;

    /**
     * Drives an ImageSetNode host one image per tick. Every use casts images to ImageSetNode,
     * so the host must be one or null.
     */
    public TimedTrigger(TintedDrawableNode node, int timeInterval) {
        images = node.imageSet;
        StateChangeListener onVisibilityChanged = new StateChangeListener() {
            @Override
            public void onStateChanged(Node node) {
                // On hide, the set is rewound to index 0 only when updatePending is true.
                if (node.hidden || !node.isVisible()) {
                    ticker.stop();
                    if (images != null && updatePending) {
                        ((ImageSetNode) images).setIndex(0);
                    }
                } else if (trigger == TriggerMode.ON_VISIBLE) {
                    ticker.start();
                }
            }
        };
        node.listeners.add(onVisibilityChanged);
        ticker = new Ticker(0L, timeInterval) {
            @Override
            public void onTick() {
                if (images != null) {
                    ImageSetNode imageSet = (ImageSetNode) images;
                    // Each tick shows the image at the current index before advancing. At the end
                    // of the set in ON_DATA_SOURCE mode, the index returns to 0, so the next
                    // onData replays from the start.
                    imageSet.setImagePath(imageSet.items.get(imageSet.index));
                    if (!imageSet.moveNext(wrapAround)) {
                        if (trigger == TriggerMode.ON_DATA_SOURCE) {
                            imageSet.setIndex(0);
                        }
                        stop();
                    }
                }
            }
        };
    }

    @Override
    public void onData(DataSource dataSource, DataValue value) {
        ticker.start();
    }

}
