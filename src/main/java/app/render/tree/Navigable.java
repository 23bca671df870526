/*
 * setIndex picks a position and moveNext steps forward, with or without wrapping.
 */
package app.render.tree;

public interface Navigable {
    boolean setIndex(int index);

    boolean moveNext(boolean wrap);
}
