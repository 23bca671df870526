/*
 * Requests a redraw only when the touch's task marked the touch as handled.
 */
package gws.converter.engine.core.input;

/**
 * After a touch: a handled touch asks for a new frame.
 */
public class TouchDoneTask implements Runnable {
    public final TouchDispatcher dispatcher;

    public TouchDoneTask(TouchDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher.handled) {
            dispatcher.invalidator.invalidate();
        }
    }
}
