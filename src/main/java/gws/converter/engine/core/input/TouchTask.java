/*
 * Carries one gesture with its type and position, and offers it to each of the dispatcher's
 * actions on the main thread.
 */
package gws.converter.engine.core.input;

import app.GestureType;
import app.gesture.GestureAction;

/**
 * Offers one touch to every gesture action of the scene.
 */
public class TouchTask implements Runnable {
    public final TouchDispatcher dispatcher;
    public final GestureType type;
    public final int x;
    public final int y;

    public TouchTask(TouchDispatcher dispatcher, GestureType type, int x, int y) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // Every action gets the touch even after another accepts it, and any acceptance sets
        // handled.
        for (GestureAction action : dispatcher.actions) {
            if (action.perform(type, x, y)) {
                dispatcher.handled = true;
            }
        }
    }
}
