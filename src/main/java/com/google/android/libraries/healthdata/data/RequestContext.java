/*
 * Wraps a single calling-package string as a parcelable value object. The static create method and
 * the Builder both end in the public constructor, and equals and hashCode depend on that string
 * alone. writeToParcel writes it as field id 1, which RequestContextCreator reads back.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Objects;

/**
 * Provides additional information about the request.
 *
 * <p>The information includes details like the calling package name.
 *
 */
public class RequestContext extends AbstractSafeParcelable {

  /**
   * Shortcut for a builder with only the calling package set.
   */
  public static RequestContext create(String callingPackage) {
    return builder().setCallingPackage(callingPackage).build();
  }

  public static Builder builder() {
    return new RequestContext.Builder();
  }

  /** Builder for {@link RequestContext}. */
  public static final class Builder {
    /**
     * Stays null if setCallingPackage is never called, and build passes that null on.
     */
    public String callingPackage;

    /** Sets the calling package. */
    public Builder setCallingPackage(String callingPackage) {
      this.callingPackage = callingPackage;
      return this;
    }

    /** Builds a new {@link RequestContext}. */
    public RequestContext build() {
      return new RequestContext(callingPackage);
    }
  }

  public static final Parcelable.Creator<RequestContext> CREATOR = new RequestContextCreator();
  public final String callingPackage;

  public RequestContext(String callingPackage) {
    this.callingPackage = callingPackage;
  }

  public String getCallingPackage() {
    return callingPackage;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof RequestContext) {
      RequestContext other = (RequestContext) obj;
      // Objects.equals treats two null packages as equal, so contexts built without a package
      // compare equal.
      return Objects.equals(callingPackage, other.callingPackage);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(callingPackage);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int dataPos = SafeParcelWriter.beginObjectHeader(parcel);
    // Field id 1 must match the case in RequestContextCreator. With the final false, a null
    // package is left out of the parcel instead of written, and the reader's null default restores
    // it.
    SafeParcelWriter.writeString(parcel, 1, getCallingPackage(), false);
    SafeParcelWriter.finishObjectHeader(parcel, dataPos);
  }
}
