package com.google.android.libraries.healthdata.data;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Objects;

/** Represents an error status, which may be resolvable. */
public class ErrorStatus extends AbstractSafeParcelable {
  public final @ErrorCode int errorCode;

  public final String errorMessage;

  public final PendingIntent resolutionIntent;

  public static final Parcelable.Creator<ErrorStatus> CREATOR = new ErrorStatusCreator();

  public ErrorStatus(@ErrorCode int errorCode, String errorMessage, PendingIntent resolutionIntent) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.resolutionIntent = resolutionIntent;
  }

  /** Returns the error code for this status. */
  public @ErrorCode int getErrorCode() {
    return errorCode;
  }

  /** Returns the error message for the status, or null if not set. */
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Returns an {@link PendingIntent} that can be used to resolve the error, or null if there is no
   * resolution for the error.
   */
  public PendingIntent getResolutionIntent() {
    return resolutionIntent;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field ids 1 to 3 written here must match the cases in ErrorStatusCreator.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    int code = getErrorCode();
    // Header of field 1 with a 4-byte payload, followed by the int value.
    dest.writeInt(262145);
    dest.writeInt(code);
    SafeParcelWriter.writeString(dest, 2, getErrorMessage(), false);
    SafeParcelWriter.writeParcelable(dest, 3, getResolutionIntent(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ErrorStatus)) {
      return false;
    }
    ErrorStatus that = (ErrorStatus) o;
    // Message and intent may both be null, and Objects.equals treats two nulls as equal.
    return errorCode == that.errorCode
        && Objects.equals(errorMessage, that.errorMessage)
        && Objects.equals(resolutionIntent, that.resolutionIntent);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {errorCode, errorMessage, resolutionIntent});
  }
}
