/*
 * Zooms around a pivot in two phases. A 200 ms fade-in and a 350 ms scale from 0.8 to 1 start
 * together from update. When the fade-in ends, a 300 ms fade-out takes opacity from 1 back to 0.
 * All three copy their values into fields and notify listeners, and createMatrix scales around the
 * pivot.
 */
package watch.animation.transform;

import android.graphics.Matrix;

import watch.animation.core.AnimationListenerAdapter;
import watch.animation.core.FrameAnimator;
import watch.animation.core.InterpolatedAnimator;

public class ZoomOutTransform extends BaseTransform {

  public float scaleX = 0.8f;
  public float scaleY = 0.8f;
  public int pivotX = 0, pivotY = 0;

  public ZoomOutTransform(int pivotX, int pivotY) {
    this.pivotX = pivotX;
    this.pivotY = pivotY;

    FrameAnimator fadeoutAnimator = new InterpolatedAnimator("glideEaseOut", 300);
    // Starts explicitly at 1, where the fade-in leaves opacity.
    fadeoutAnimator.addProperty(FrameAnimator.AnimationProperty.OPACITY, 1, 0);
    AnimationListenerAdapter fadeoutAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        opacity = animator.getValue(FrameAnimator.AnimationProperty.OPACITY);
        notifyChanged();
      }
    };
    // The fade-out is not in animators, so update() never plays it. Only the fade-in's onEnd
    // starts it.
    fadeoutAnimator.listeners.add(fadeoutAdapter);

    FrameAnimator fadeinAnimator = new InterpolatedAnimator("glideEaseOut", 200);
    // opacity is 0 here, so this runs from 0 to 1 over 200 ms.
    fadeinAnimator.addProperty(FrameAnimator.AnimationProperty.OPACITY, opacity, 1);
    AnimationListenerAdapter fadeinAdapter = new AnimationListenerAdapter() {
      @Override public void onUpdate(FrameAnimator animator) {
        opacity = animator.getValue(FrameAnimator.AnimationProperty.OPACITY);
        notifyChanged();
      }

      // Runs after the fade-in's last onUpdate and before its stop, so opacity is 1 when the
      // fade-out starts; the fade-out then ends roughly 500 ms after update.
      @Override public void onEnd(FrameAnimator animator) {
        fadeoutAnimator.play();
      }
    };
    fadeinAnimator.listeners.add(fadeinAdapter);
    animators.add(fadeinAnimator);

    // At 350 ms, the scale outlasts the fade-in and finishes during the fade-out.
    FrameAnimator scaleAnimator = new InterpolatedAnimator("glideEaseOut", 350);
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
    // The scale is the same as in ZoomInTransform: shift by minus the pivot, scale, shift back, so
    // the pivot point does not move.
    translate.preConcat(scale);
    translate.preConcat(translateInvert);
    return translate;
  }
}
