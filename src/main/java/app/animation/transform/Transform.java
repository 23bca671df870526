/*
 * Base for node transforms that map bound data through linear channels, report changes to
 * NodeListeners and build a Matrix. bindSource applies the expression's current value and hands
 * later data to apply. Subclasses route that data into Channels, whose updateValue recomputes
 * currentValue and calls back into update. While the node is paused, notifyChanged sets dirty
 * instead of notifying, and StateListener flushes it later.
 */
package app.animation.transform;

import android.graphics.Matrix;

import app.util.MatrixUtils;
import app.render.tree.Node;
import watch.animation.core.AnimationLink;
import watch.data.BaseListener;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataValue;
import watch.time.expression.ExpressionParser;

import java.util.ArrayList;

public abstract class Transform extends AnimationLink
{
  public ArrayList<NodeListener> listeners = new ArrayList<NodeListener>();

  public Node node = null;
  /**
   * Set by notifyChanged while the node is paused, and cleared by StateListener after it
   * re-notifies.
   */
  public Boolean dirty = false;
  public Boolean wasPaused = null;

  public boolean canAnimate()
  {
    // True only when an animator is attached and there is either no node or a node that is active
    // and not paused; otherwise subclasses apply values immediately.
    return animator != null & (node == null || (node.isActive() & !node.paused));
  }

  //must call this function after updating transform values
  public final void notifyChanged()
  {
    if ((node != null) && node.paused)
    {
      dirty = true;
    }
    else
    {
      for (NodeListener listener : listeners)
      {
        listener.onTransformChanged(this);
      }
    }
  }

  // called when a channel value changes
  public void update()
  {
    notifyChanged();
  }

  public enum Anchor
  {
    SOURCE,
    EXPRESSION,
    START,
    END
  }

  public enum Axis
  {
    XY, X, Y
  }

  public class Channel
  {
    public String name;
    public float startValue;
    public float endValue;
    public float startFraction;
    public float endFraction;
    public float sourceValue;
    public float currentValue;

    public Channel(String name, float startValue, float endValue, float startFraction, float endFraction, float sourceValue)
    {
      this.name = name;
      this.startValue = startValue;
      this.endValue = endValue;
      this.startFraction = startFraction;
      this.endFraction = endFraction;
      this.sourceValue = sourceValue;
      this.currentValue = sourceValue;
    }

    public void updateValue(Anchor anchor, float value)
    {
      switch (anchor)
      {
        case SOURCE:
        case EXPRESSION:
          sourceValue = value;
          break;
        case START:
          startFraction = value;
          break;
        case END:
          endFraction = value;
          break;
      }

      // Maps sourceValue linearly so that startFraction gives startValue and endFraction gives
      // endValue; for example, values 0 to 360 over fractions 0 to 1 with source 0.25 give slope
      // 360 and a result of 90.
      float slope = (endValue - startValue) / (endFraction - startFraction);
      float updatedValue = startValue + (sourceValue - startFraction)*slope;
      // Equal fractions make the slope infinite or NaN. A NaN result falls back to startValue,
      // while an infinite one is clamped to one end of the range below.
      if (Float.isNaN(sourceValue) || Float.isNaN(updatedValue))
      {
        updatedValue = startValue;
      }

      if (!Float.isNaN(updatedValue))
      {
        currentValue = MatrixUtils.clamp(updatedValue, Math.min(startValue, endValue), Math.max(startValue, endValue));
        Transform.this.update();
      }
    }

    @Override
    public String toString()
    {
      return name + " (" + startValue + " ~ " + endValue + "), " + "Value (" + startFraction + " ~ " + endFraction + ") : " + currentValue;
    }
  }

  public void apply(DataSource key, DataValue value, Anchor anchor, Axis axis)
  {

  }

  public void bindSource(ExpressionParser expression, final Anchor anchor, final Axis axis, DataRouter router)
  {
    new BaseListener(router)
    {
      {
        bind(expression);
      }

      @Override
      public void handleData(DataSource key, DataValue value)
      {
        Transform.this.apply(key, value, anchor, axis);
      }
    };

    // Applies the expression's current value now, so the transform is set before any data arrives;
    // the key is null here.
    apply(null, expression.evaluate(), anchor, axis);
  }

  // matrix that applies this transform
  public abstract Matrix createMatrix();

  // Current transformation value
  public abstract Object getValue();
}
