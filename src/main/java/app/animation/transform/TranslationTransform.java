/*
 * Moves a node by an offset mapped from bound data through two channels, one per axis; apply
 * routes each value to one or both channels by Axis. update moves both offsets together, animating
 * from the shown ones or setting them directly and notifying, and animator frames write them back
 * for createMatrix and getValue.
 */
package app.animation.transform;

import android.graphics.Matrix;
import android.util.Pair;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.data.DataSource;
import watch.data.DataValue;

public class TranslationTransform extends Transform
{
  /**
   * Shown offsets; both start at 0, as do the channels' current values, until a channel update
   * changes them.
   */
  public float slideX, slideY;

  public Channel slideXRange, slideYRange;

  public TranslationTransform(int slideXStartValue, int slideYStartValue, int slideXEndValue, int slideYEndValue, float slideXStartValueFraction, float slideYStartValueFraction, float slideXEndValueFraction, float slideYEndValueFraction)
  {
    // Integer end values are widened to float. The initial value of 0 may lie outside the
    // start-to-end range until the first updateValue clamps it.
    slideXRange = new Channel("SlideX", slideXStartValue, slideXEndValue, slideXStartValueFraction, slideXEndValueFraction, 0);
    slideYRange = new Channel("SlideY", slideYStartValue, slideYEndValue, slideYStartValueFraction, slideYEndValueFraction, 0);
  }

  @Override
  public void apply(DataSource key, DataValue value, Anchor anchor, Axis axis)
  {
    if (axis == Axis.XY)
    {
      slideXRange.updateValue(anchor, value.getValue());
      slideYRange.updateValue(anchor, value.getValue());
    }
    else if (axis == Axis.X)
    {
      slideXRange.updateValue(anchor, value.getValue());
    }
    else if (axis == Axis.Y)
    {
      slideYRange.updateValue(anchor, value.getValue());
    }
  }

  @Override
  public void update()
  {
    float slideX = slideXRange.currentValue;
    float slideY = slideYRange.currentValue;

    if ((this.slideX != slideX) || (this.slideY != slideY))
    {
      if (canAnimate())
      {
        // Both axes are animated together even when only one changed, which keeps them in step.
        animator.addProperty(FrameAnimator.AnimationProperty.SLIDE_X, this.slideX, slideX);
        animator.addProperty(FrameAnimator.AnimationProperty.SLIDE_Y, this.slideY, slideY);
        animator.play();
      }
      else
      {
        this.slideX = slideX;
        this.slideY = slideY;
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

    // Every attach adds a new listener; on each frame it copies the animated SLIDE_X and SLIDE_Y
    // into the shown offsets and notifies.
    animator.listeners.add(new AnimationListenerAdapter()
    {
      @Override
      public void onUpdate(FrameAnimator animation)
      {
        slideX = animation.getValue(FrameAnimator.AnimationProperty.SLIDE_X);
        slideY = animation.getValue(FrameAnimator.AnimationProperty.SLIDE_Y);
        notifyChanged();
      }
    });
  }

  @Override
  public Object getValue()
  {
    return new Pair<Float, Float>(slideX, slideY);
  }

  @Override
  public Matrix createMatrix()
  {
    Matrix matrix = new Matrix();
    matrix.setTranslate(slideX, slideY);
    return matrix;
  }

  @Override
  public String toString()
  {
    return slideXRange + ", " + slideYRange;
  }
}
