/*
 * Describes a named numeric field: whether it is required, whether it is read only, and the lowest
 * and highest values allowed for it. The constructor rejects a null or empty name and stores the
 * other arguments as given. The getters return the stored values, which are also public final
 * fields, and toString builds a short label from the flags, the runtime class name and the name.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/**
 * Represents a field with range of allowed values.
 *
 * @param <T> The value's type
 */
public class RangedField<T extends Number> implements Field {
  public final String name;
  public final boolean required;
  /**
   * The bounds have the generic Number subtype T, and nothing in this class compares them with
   * each other or with a value.
   */
  public final T minValue;
  public final T maxValue;

  public final boolean readOnly;

  /**
   * Constructs a ranged field.
   *
   * @param name Name of field
   * @param readOnly Whether the field is read only.
   * @param isRequired Whether the field is required or optional.
   * @param minValue The lowest allowed value for the corresponding field type.
   * @param maxValue The highest allowed value for the corresponding field type.
   */
  public RangedField(String name, boolean isRequired, boolean readOnly, T minValue, T maxValue) {
    // checkArgument throws IllegalArgumentException with this message before any field is
    // assigned, so no instance exists with a null or empty name.
    Preconditions.checkArgument(!Strings.isNullOrEmpty(name), "Field name can not be null or empty");
    this.name = name;
    // Arguments arrive as isRequired then readOnly, the reverse of the order in the javadoc.
    this.required = isRequired;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.readOnly = readOnly;
  }

  /** Gets the highest allowed value for the corresponding field type. */
  public T getMaxValue() {
    return maxValue;
  }

  /** Gets the lowest allowed value for the corresponding field type. */
  public T getMinValue() {
    return minValue;
  }

  /** Gets name of field. */
  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isReadOnly() {
    return readOnly;
  }

  /** Gets whether the field is required or optional. */
  @Override
  public boolean isRequired() {
    return required;
  }

  @Override
  public String toString() {
    // Example: a read-only, required RangedField named x prints
    // "Read only Required RangedField x"; a subclass prints its own simple name.
    StringBuilder builder = new StringBuilder();
    // The read-only prefix is left out entirely for writable fields, so a writable optional field
    // named x prints "Optional RangedField x".
    if (readOnly) {
      builder.append("Read only ");
    }
    return builder
        .append(true != required ? "Optional " : "Required ")
        .append(getClass().getSimpleName())
        .append(" ")
        .append(name)
        .toString();
  }
}
