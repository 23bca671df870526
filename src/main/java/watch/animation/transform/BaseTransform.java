package watch.animation.transform;

import android.graphics.Color;
import android.graphics.Matrix;

import app.animation.transform.Transform;
import watch.animation.core.FrameAnimator;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Opacity starts at 0, and subclasses read it as their fade start value while they are being
 * constructed.
 */
public abstract class BaseTransform extends Transform {

  public float opacity = 0;

  public ArrayList<FrameAnimator> animators = new ArrayList<>();

  /**
   * Notifies listeners first, then plays each of the animators. Animators that are not in
   * that list start only when other code plays them, such as an onEnd callback.
   */
  @Override public void update() {
    notifyChanged();

    animators.forEach(new Consumer<FrameAnimator>() {
      @Override public void accept(FrameAnimator animator) {
        animator.play();
      }
    });
  }

  @Override public Matrix createMatrix() {
    return new Matrix();
  }

  /**
   * Opacity becomes the alpha of white.
   */
  @Override public Object getValue() {
    return Color.valueOf(1, 1, 1, opacity);
  }
}
