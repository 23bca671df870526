/*
 * Kinds of gesture, from none through taps and presses to screen-off.
 */
package app;

public enum GestureType {
    NONE, TAP, DOUBLE_TAP, PRESS, RELEASE, SCREEN_OFF
}
