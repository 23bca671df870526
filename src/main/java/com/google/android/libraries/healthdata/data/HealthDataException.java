package com.google.android.libraries.healthdata.data;

import android.app.Activity;
import android.app.PendingIntent;

/** Exception carrying an {@link ErrorStatus}. */
public class HealthDataException extends Exception {
  public final ErrorStatus status;

  public HealthDataException(ErrorStatus status) {
    // The message joins the code and the text with ": ". A null text gives, for example, "8:
    // null".
    super(status.getErrorCode() + ": " + status.getErrorMessage());
    this.status = status;
  }

  /** Returns the error code for this exception. */
  public int getErrorCode() {

    return status.getErrorCode();
  }

  /** Returns the error message for the exception, or null if not set. */
  public String getErrorMessage() {
    return status.getErrorMessage();
  }

  /**
   * Returns an {@link PendingIntent} that can be used to resolve the error, or null if there is no
   * resolution for the error.
   */
  public PendingIntent getResolutionIntent() {
    return status.getResolutionIntent();
  }

  /** Returns true if an resolution exists for this exception, and false otherwise. */
  public boolean hasResolution() {
    return status.getResolutionIntent() != null;
  }

  /**
   * Starts the resolution Intent that can be used to resolve this exception. The intent is started
   * by calling startIntentSenderForResult.
   *
   * @param activity the activity to start the resolution intent.
   * @param requestCode the code associated with the result intent.
   */
  public void startResolutionForResult(Activity activity, int requestCode) {
    try {
      // Without a resolution intent this returns silently instead of throwing.
      if (!hasResolution()) {
        return;
      }
      activity.startIntentSenderForResult(
          status.getResolutionIntent().getIntentSender(), requestCode, null, 0, 0, 0);
    } catch (Throwable thrown) {
      // Any failure, including checked ones from starting the intent sender, propagates unchanged
      // even though none is declared.
      throw sneakyRethrow(thrown);
    }
  }

  /** Rethrows the given throwable without declaring checked exceptions. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so the original
    // throwable is thrown as is. The return type only lets callers write throw; this method never
    // returns.
    throw (T) thrown;
  }
}
