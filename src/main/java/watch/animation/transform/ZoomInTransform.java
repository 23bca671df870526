/*
 * Zooms in around a pivot while fading in. Two 333 ms glide-ease-out animators, both played by
 * update, raise opacity from 0 to 1 and scale from about 0.91 to 1. Each copies its values into
 * fields and notifies listeners, and createMatrix turns the current scale and pivot into a matrix.
 */
package watch.animation.transform;

import android.graphics.Matrix;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.animation.core.InterpolatedAnimator;

public class ZoomInTransform extends BaseTransform {

  public float scaleX = 0.909091f;
  public float scaleY = 0.909091f;
  public int pivotX = 0, pivotY = 0;

  public ZoomInTransform(int pivotX, int pivotY) {
    this.pivotX = pivotX;
    this.pivotY = pivotY;

    FrameAnimator fadeinAnimator = new InterpolatedAnimator("glideEaseOut", 333);
    // opacity is still 0 from its BaseTransform initialiser here, so the fade starts at 0.
    fadeinAnimator.addProperty(FrameAnimator.AnimationProperty.OPACITY, opacity, 1);
    AnimationListenerAdapter listenerAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        opacity = animator.getValue(FrameAnimator.AnimationProperty.OPACITY);
        notifyChanged();
      }
    };
    fadeinAnimator.listeners.add(listenerAdapter);
    animators.add(fadeinAnimator);

    // Scale runs as a separate animator with the same duration and interpolator, so both finish
    // together.
    FrameAnimator scaleAnimator = new InterpolatedAnimator("glideEaseOut", 333);
    scaleAnimator.addProperty(FrameAnimator.AnimationProperty.SCALE_X, scaleX, 1);
    scaleAnimator.addProperty(FrameAnimator.AnimationProperty.SCALE_Y, scaleY, 1);
    AnimationListenerAdapter scaleAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        scaleX = animator.getValue(FrameAnimator.AnimationProperty.SCALE_X);
        scaleY = animator.getValue(FrameAnimator.AnimationProperty.SCALE_Y);
        notifyChanged();
      }
    };
    scaleAnimator.listeners.add(scaleAdapter);
    animators.add(scaleAnimator);
  }

  @Override public Matrix createMatrix() {
    Matrix translate = new Matrix();
    translate.setTranslate(pivotX, pivotY);
    Matrix scale = new Matrix();
    scale.setScale(scaleX, scaleY);
    Matrix translateInvert = new Matrix();
    translateInvert.setTranslate(-pivotX, -pivotY);
    // With preConcat, points are first shifted by minus the pivot, then scaled, then shifted back,
    // so the pivot stays fixed; e.g. pivot (100,100) and scale 0.5 map (200,100) to (150,100).
    translate.preConcat(scale);
    translate.preConcat(translateInvert);
    return translate;
  }
}
