/*
 * Drives a node's opacity from bound data through one Channel. When the channel's value differs
 * from the shown opacity, update either animates from old to new through the attached
 * FrameAnimator or sets it at once and notifies listeners. Animator frames write the animated
 * alpha back into opacity, and getValue exposes it as a white color with that alpha.
 */
package app.animation.transform;

import android.graphics.Color;
import android.graphics.Matrix;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.data.DataSource;
import watch.data.DataValue;

public class OpacityTransform extends Transform
{
  /**
   * Shown alpha; it starts fully opaque, matching the channel's initial source value of 1.
   */
  public float opacity = 1;

  public Channel range;

  public OpacityTransform(float startValue, float endValue, float startValueFraction, float endValueFraction)
  {
    range = new Channel("Opacity", startValue, endValue, startValueFraction, endValueFraction, 1);
  }

  @Override
  public void apply(DataSource key, DataValue value, Anchor anchor, Axis axis)
  {
    range.updateValue(anchor, value.getValue());
  }

  @Override
  public void update()
  {
    float opacity = range.currentValue;
    if (opacity != this.opacity)
    {
      if (canAnimate())
      {
        animator.addProperty(FrameAnimator.AnimationProperty.OPACITY, this.opacity, opacity);
        animator.play();
      }
      else
      {
        this.opacity = opacity;
        notifyChanged();
      }
    }
  }

  @Override
  public void attach(FrameAnimator animator)
  {
    this.animator = animator;

    if (started)
    {
      animator.pendingReset = true;
    }

    animator.listeners.add(new AnimationListenerAdapter()
    {
      @Override
      public void onUpdate(FrameAnimator animation)
      {
        opacity = animation.getValue(FrameAnimator.AnimationProperty.OPACITY);
        notifyChanged();
      }
    });
  }

  @Override
  public Object getValue()
  {
    return Color.valueOf(1, 1, 1, opacity);
  }

  @Override
  public Matrix createMatrix()
  {
    // Opacity changes no geometry, so the matrix is the identity.
    return new Matrix();
  }

  @Override
  public String toString()
  {
    return range.toString();
  }
}
