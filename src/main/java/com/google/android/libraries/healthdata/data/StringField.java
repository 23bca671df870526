/*
 * Describes a named string field of a data type, labelled with one of the sub-type strings in
 * Type.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/**
 * An optional string field in a {@link DataType}.
 */
public final class StringField implements Field {
  /** String field sub-types. */
  public @interface Type {
    String CLIENT_ID = "client ID";
    String DESCRIPTION = "description";
    String NAME = "name";
  }

  public final String name;
  @Type public final String type;

  public StringField(String name, @Type String type, boolean readOnly, boolean required) {
    // A null or empty name fails with IllegalArgumentException, while type is stored without any
    // check.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(name), "Field name can not be null or empty");
    this.name = name;
    this.type = type;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public boolean isRequired() {
    return false;
  }

  @Override
  public String toString() {
    // For example, name "note" with type NAME gives "Optional StringField note (name)".
    return ("Optional " + StringField.class.getSimpleName() + " ")
        + name + " (" + type + ")";
  }
}
