/*
 * Drives a pressed-state animation on a canvas node from press and release gestures. A press
 * inside this node's own bounds sets pressed, clears earlier effects with detachListeners, marks
 * the node animating and starts pendingAction. Only a release that follows such a press is
 * handled, and with connectRelease it swaps in pendingFlow, whose end listener clears the
 * animating flag. The pressed field is the state the two cases share.
 */
package app.gesture;

import app.GestureType;
import app.render.tree.CanvasNode;
import app.render.tree.Node;
import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.animation.transform.BaseTransform;
import watch.animation.transform.InterpolatedTransform;

/**
 * Plays pendingAction on node while pressed. On release, pendingFlow also plays if connectRelease is
 * set.
 */
public class PressGesture extends GestureAction
{
    public CanvasNode node;
    public boolean pressed = false;
    public InterpolatedTransform pendingFlow;
    public BaseTransform pendingAction;
    public boolean connectRelease = false;
    /**
     * Registered on pendingFlow's animator only for the release flow, and removed again by
     * detachListeners so repeated releases do not stack listeners.
     */
    public AnimationListenerAdapter flowListener = new AnimationListenerAdapter()
    {
        @Override
        public void onEnd(FrameAnimator animator)
        {
            try
            {
                node.setAnimating(false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    public PressGesture(Node parent, String gesture)
    {
        super(parent, gesture);
    }

    @Override
    public boolean perform(GestureType gesture, int x, int y)
    {
        switch (gesture)
        {
            case PRESS:
            {

                if (containsPoint(this, x, y))
                {
                    this.pressed = true;
                    try
                    {
                        // Detaching first keeps a repeated press from adding pendingAction or the
                        // flow listener a second time.
                        detachListeners();

                        node.setAnimating(true);
                        node.addEffect(pendingAction);

                        pendingAction.update();
                    }
                    catch (Exception ex)
                    {
                        // Failures such as a null node or pendingAction are only printed; pressed
                        // stays true and the hit is still reported.
                        ex.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
            case RELEASE:
            {
                // A release without a prior hit press returns false.
                if (this.pressed)
                {
                    this.pressed = false;
                    try
                    {
                        if (this.connectRelease)
                        {
                            detachListeners();

                            pendingFlow.animator.listeners.add(flowListener);
                            node.addEffect(pendingFlow);
                            pendingFlow.update();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
            // Taps and every other gesture type are never handled here.
            default:
                return false;
        }
    }

    /**
     * node must be set, or this throws, which perform catches. Feedback without a release flow
     * (circle-1) has no pendingFlow.
     */
    public final void detachListeners()
    {
        if (this.pendingFlow != null) this.pendingFlow.animator.listeners.remove(flowListener);
        this.node.effects.remove(pendingAction);
        this.node.effects.remove(pendingFlow);
    }

}
