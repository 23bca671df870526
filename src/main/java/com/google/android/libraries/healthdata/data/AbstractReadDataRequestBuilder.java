/*
 * Base for builders of requests that read one item by data type and UID. A subclass supplies
 * getThis() and getBuiltInstance(), while this class holds both inputs and refuses to build until
 * both are present. The setters return getThis(), so calls chain with the subclass type.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/**
 * Base builder of requests that read data by data type and UID.
 *
 * @param <Input> The {@link DataType} of the built instance.
 * @param <Output> The subclass of this builder, which exact implements this base builder
 * @param <BuiltData> The data that can be built by this builder
 */
public abstract class AbstractReadDataRequestBuilder<Output extends AbstractReadDataRequestBuilder<Output, Input, BuiltData>, Input extends DataType, BuiltData> {

  public String uid;
  /**
   * Null until setDataType is called, and build() fails while it is null.
   */
  public Input dataType;

  /** Sets the data type for the built instance. */
  public Output setDataType(Input dataType) {
    // Unlike the UID, the data type may be replaced by later calls.
    this.dataType = dataType;
    return getThis();
  }

  /** Sets the unique identifier of the built data. */
  public Output setUid(String uid) {
    // The UID can be set once; the read-only precondition runs before the emptiness one.
    Preconditions.checkState(this.uid == null, "UID should be read only");
    Preconditions.checkArgument(!Strings.isNullOrEmpty(uid), "UID can not be null or empty");

    this.uid = uid;
    return getThis();
  }

  /** Builds the corresponding object. */
  public BuiltData build() {
    // Both the data type and a UID must be present before a subclass builds.
    Preconditions.checkState(dataType != null, "DataType must be set.");
    // setUid already rejects null and empty values, so this check mainly catches a builder whose
    // setUid was never called.
    Preconditions.checkState(!Strings.isNullOrEmpty(uid), "UID must be set.");

    return getBuiltInstance();
  }

  public abstract Output getThis();

  public abstract BuiltData getBuiltInstance();
}
