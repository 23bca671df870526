/*
 * Holds the touch dispatcher that the scene creates when it has gesture actions.
 */
package gws.converter.engine.core.input;

/**
 * The scene's touch input: hands each touch to the dispatcher.
 */
public class InputHandler {
    public final TouchDispatcher dispatcher;

    public InputHandler(TouchDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
