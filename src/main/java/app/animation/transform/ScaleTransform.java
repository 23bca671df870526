/*
 * Scales a node about a fixed pivot using two channels, one per axis, fed from bound data; apply
 * routes each value to one or both channels by Axis. update moves both scale factors together,
 * animating from their last shown values or setting them directly and notifying, and animator
 * frames write them back for createMatrix and getValue.
 */
package app.animation.transform;

import android.graphics.Matrix;
import android.util.Pair;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.data.DataSource;
import watch.data.DataValue;

public class ScaleTransform extends Transform
{
  /**
   * NaN means nothing is shown yet. Because NaN differs from every float, the first update always
   * passes the change test, and the NaN check there makes it set the values directly instead of
   * animating from an undefined start.
   */
  public float lastScaleX = Float.NaN;
  public float lastScaleY = Float.NaN;
  public float pivotX, pivotY;

  public Channel scaleXRange, scaleYRange;

  public ScaleTransform(float scaleXStartValue, float scaleYStartValue, float scaleXEndValue, float scaleYEndValue, float scaleXStartValueFraction, float scaleYStartValueFraction, float scaleXEndValueFraction, float scaleYEndValueFraction, float pivotX, float pivotY)
  {
    scaleXRange = new Channel("ScaleX", scaleXStartValue, scaleXEndValue, scaleXStartValueFraction, scaleXEndValueFraction, 1);
    scaleYRange = new Channel("ScaleY", scaleYStartValue, scaleYEndValue, scaleYStartValueFraction, scaleYEndValueFraction, 1);
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }

  @Override
  public void apply(DataSource key, DataValue value, Anchor anchor, Axis axis)
  {
    // XY feeds the same value to both channels, so both axes scale from one source.
    if (axis == Axis.XY)
    {
      scaleXRange.updateValue(anchor, value.getValue());
      scaleYRange.updateValue(anchor, value.getValue());
    }
    else if (axis == Axis.X)
    {
      scaleXRange.updateValue(anchor, value.getValue());
    }
    else if (axis == Axis.Y)
    {
      scaleYRange.updateValue(anchor, value.getValue());
    }
  }

  @Override
  public void update()
  {
    float scaleX = scaleXRange.currentValue;
    float scaleY = scaleYRange.currentValue;

    if ((lastScaleX != scaleX) || (lastScaleY != scaleY))
    {
      // Both axes go to the animator even if only one changed, so they stay in step.
      if (canAnimate() && !Float.isNaN(lastScaleX) && !Float.isNaN(lastScaleY))
      {
        animator.addProperty(FrameAnimator.AnimationProperty.SCALE_X, lastScaleX, scaleX);
        animator.addProperty(FrameAnimator.AnimationProperty.SCALE_Y, lastScaleY, scaleY);
        animator.play();
      }
      else
      {
        lastScaleX = scaleX;
        lastScaleY = scaleY;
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
        lastScaleX = animation.getValue(FrameAnimator.AnimationProperty.SCALE_X);
        lastScaleY = animation.getValue(FrameAnimator.AnimationProperty.SCALE_Y);
        notifyChanged();
      }
    });
  }

  @Override
  public Object getValue()
  {
    return new Pair<Float, Float>(lastScaleX, lastScaleY);
  }

  @Override
  public Matrix createMatrix()
  {
    Matrix matrix = new Matrix();
    // With a pivot, setScale keeps the pivot point fixed while the rest of the node scales around
    // it.
    matrix.setScale(lastScaleX, lastScaleY, pivotX, pivotY);
    return matrix;
  }

  @Override
  public String toString()
  {
    return scaleXRange + ", " + scaleYRange;
  }
}
