package watch.animation.core;

import android.util.Log;
import android.view.Choreographer;
import android.view.animation.Interpolator;

import app.util.MatrixUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base frame animation class.
 * All animations are based value modification over a time range.
 * An animation is a process where the value of one or multiple properties are changed.
 */
public abstract class FrameAnimator implements Choreographer.FrameCallback {

  public Interpolator interpolator;
  public ArrayList<AnimationListener> listeners = new ArrayList<>();

  public boolean forward = true;
  public boolean pendingReset = false;
  public boolean scheduled = false;
  public int duration;
  public int frameInterval;
  public long startTime = 0;
  public long lastTime = 0;
  public Map<AnimationProperty, AnimatedValue> values = new HashMap<>();
  public Choreographer choreographer = Choreographer.getInstance();

  public FrameAnimator(Interpolator interpolator, int duration) {
    this.duration = duration;
    this.interpolator = interpolator;
    // Limits updates to 15 per second. 1000 / 15 gives 66 ms after the int cast.
    this.frameInterval = (int) (1000f / MatrixUtils.clamp(30 / 2, 1f, 30f));
  }

  /**
   * Updates the properties for the given elapsed time and returns the progress, at most 1.
   */
  public abstract float computeProgress(long elapsedTime);

  /**
   * Starts or restarts the animation, or jumps to the end values when a reset is pending.
   */
  public final void play() {
    // A pending reset jumps to the end values and schedules no frames.
    if (pendingReset) {
      reset();
      return;
    }
    if (!canStart()) {
      return;
    }

    if (!scheduled) {
      // Removing first keeps the callback posted at most once.
      choreographer.removeFrameCallback(this);
      choreographer.postFrameCallback(this);
    }

    scheduled = true;
    // -1 makes the next frame take its own time as the start. Calling play() while running
    // restarts the timing.
    startTime = -1;
    lastTime = -1;
  }

  /**
   * Returns whether the animation may start; subclasses can override it.
   */
  public boolean canStart() {
    return true;
  }

  @Override public void doFrame(long frameTimeNanos) {
    // Choreographer time is in nanoseconds. Everything below uses milliseconds.
    long currentTime = frameTimeNanos / 1000000;
    if (currentTime == lastTime) {
      Log.e("Watch::Animation", "doFrame() same time reached");
      // no redraw
      scheduled = false;
      return;
    }
    if (lastTime < 0) {
      lastTime = currentTime;
      startTime = currentTime;
    }
    // Advances only when more than frameInterval - 2 ms, which is 64 ms by default, have passed
    // since the last update. The first frame only records the start.
    if (currentTime - lastTime > frameInterval - 2) {
      float progress = computeProgress(currentTime - startTime);
      for (AnimationListener listener : listeners) {
        listener.onUpdate(this);
      }
      // stop(false) runs after onEnd. A play() of this same animator from its own onEnd is
      // therefore undone, but other animators can be chained there.
      if (progress >= 1) {
        for (AnimationListener listener : listeners) {
          listener.onEnd(this);
        }
        stop(false);
      }
      lastTime = currentTime;
    }
    if (scheduled) {
      choreographer.removeFrameCallback(this);
      choreographer.postFrameCallback(this);
    }
  }

  public float getValue(AnimationProperty key) {
    AnimatedValue value = values.get(key);
    // A missing property is logged and reads as 0.
    if (value == null) {
      Log.e("Watch::Animation", "no property (" + key + ") in registered animation");
      return 0;
    }
    return value.current;
  }

  /**
   * Clears the flag first, so a play() from an override runs normally instead of resetting again.
   * Does not unschedule.
   */
  public void reset() {
    pendingReset = false;
    // Jump every property to its end value
    for (Map.Entry<AnimationProperty, AnimatedValue> entry : values.entrySet()) {
      entry.getValue().current = entry.getValue().end;
    }

    for (AnimationListener listener : listeners) {
      listener.onUpdate(this);
    }
  }

  public void addProperty(AnimationProperty property, float start, float end) {
    values.put(property, new AnimatedValue(property, start, end));
  }

  /**
   * Stops the animation if it is scheduled. When interruptFrame is set, the properties are moved to the
   * values they have at the end of the duration.
   *
   * @param interruptFrame
   */
  public final void stop(boolean interruptFrame) {
    // Interrupting moves the values to their end but does not notify listeners.
    if (scheduled) {
      choreographer.removeFrameCallback(this);
      scheduled = false;
      if (interruptFrame) {
        computeProgress(duration);
      }
    }
  }

  public enum AnimationProperty {
    ANGLE, SCALE_X, SCALE_Y, SLIDE_X, SLIDE_Y, OPACITY, NUMBER, RADIUS
  }

  public static class AnimatedValue {

    public float start;
    public float current;
    public float end;

    public AnimatedValue(AnimationProperty property, float start, float end) {
      this.start = start;
      this.current = start;
      this.end = end;
    }
  }
}
