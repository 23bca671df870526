/*
 * Rotates a node about a fixed pivot by an angle mapped from bound data. The channel yields an
 * angle relative to offset; update compares offset plus that value with the shown angle and either
 * animates toward it, telling the animator which way to turn, or jumps and notifies. Animator
 * frames write the angle back, and createMatrix turns it into a rotation in degrees about the
 * pivot.
 */
package app.animation.transform;

import android.graphics.Matrix;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.data.DataSource;
import watch.data.DataValue;

public class RotationTransform extends Transform
{
  public enum Direction
  {
    CW, CCW
  }

  public float angle;
  public final float offset;
  public float pivotX, pivotY;
  public Direction direction;

  public Channel range;

  public RotationTransform(float startAngle, float startValue, float endValue, float startValueFraction, float endValueFraction, float pivotX, float pivotY)
  {
    // The channel's currentValue starts at startValue, so its target, offset plus startValue,
    // equals the angle set below and the first update sees no change until the channel moves.
    this.range = new Channel("Angle", startValue, endValue, startValueFraction, endValueFraction, startValue);
    this.offset = startAngle;
    this.angle = startAngle + startValue;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    // CCW when the value range and fraction range run opposite ways; for example, values 0 to 90
    // over fractions 1 to 0 give 90 times -1, which is below 0.
    this.direction = (endValue - startValue)*(endValueFraction - startValueFraction) < 0 ? Direction.CCW : Direction.CW;
  }

  @Override
  public void apply(DataSource key, DataValue value, Anchor anchor, Axis axis)
  {
    range.updateValue(anchor, value.getValue());
  }

  @Override
  public void update()
  {
    float angle = this.offset + range.currentValue;
    // Float.compare treats NaN as equal to NaN, so a NaN angle does not retrigger on every update.
    if (Float.compare(angle, this.angle) != 0)
    {
      if (canAnimate())
      {
        FrameAnimator.AnimationProperty property = FrameAnimator.AnimationProperty.ANGLE;
        animator.addProperty(property, this.angle, angle);
        animator.forward = direction == Direction.CW;
        animator.play();
      }
      else
      {
        this.angle = angle;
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
        angle = animation.getValue(FrameAnimator.AnimationProperty.ANGLE);
        notifyChanged();
      }
    });

  }

  @Override
  public Object getValue()
  {
    return angle;
  }

  @Override
  public Matrix createMatrix()
  {
    Matrix matrix = new Matrix();
    matrix.setRotate(angle, pivotX, pivotY);
    return matrix;
  }

  @Override
  public String toString()
  {
    return angle + (", pivot [" + pivotX + "," + pivotY + "]");
  }
}
