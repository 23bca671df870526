/*
 * Binds a subclass to a FrameAnimator; attaching after started is set makes that animator's next
 * play() jump to end values instead.
 */
package watch.animation.core;

public abstract class AnimationLink {

  public boolean started = false;

  public FrameAnimator animator = null;

  public void attach(FrameAnimator animator) {
    this.animator = animator;
    if (started) this.animator.pendingReset = true;
  }
}
