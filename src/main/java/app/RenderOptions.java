/*
 * Carries the data router, which ConditionView.parseExpression reads through its options.
 */
package app;

import watch.data.DataRouter;

/**
 * Settings shared by every node of one scene.
 */
public class RenderOptions {
    public DataRouter router;
}
