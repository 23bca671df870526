/*
 * Describes a named field whose value must be one of the String constants declared on an
 * annotation class, with flags for required and read-only. The constructor reads the allowed
 * values once by reflection. It rejects an empty name or a class with no String constants, so
 * every built instance holds a non-empty, immutable set.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableSet;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/** A {@link Field} whose value is one of the constant String values declared in a {@code StringDef}. */
public final class EnumField implements Field {
  public final String name;
  public final ImmutableSet<String> allowedValues;
  public final Class<? extends Annotation> annotationType;
  public final boolean required;
  public final boolean readOnly;

  public <T extends Annotation> EnumField(
      String name, Class<T> allowedValuesClass, boolean required, boolean readOnly) {
    Preconditions.checkArgument(
        !Strings.isNullOrEmpty(name), "Field name can not be null or empty");
    this.name = name;
    // Collects the value of each declared field whose type can hold a String, reading it with a
    // null receiver as a static field. Duplicate values collapse into one set entry, and a null
    // value throws NullPointerException.
    this.allowedValues =
        ImmutableSet.copyOf(
            Arrays.stream(allowedValuesClass.getDeclaredFields())
                .filter(field -> field.getType().isAssignableFrom(String.class))
                .map(
                    (field) -> {
                      try {
                        String value = (String) field.get(null);
                        if (value == null) {
                          throw new NullPointerException();
                        }
                        return value;
                      } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                      }
                    })
                .collect(Collectors.toSet()));
    // Throws IllegalArgumentException when no String constant was found, so getAllowedValues never
    // returns an empty set.
    Preconditions.checkArgument(
        !allowedValues.isEmpty(),
        "Enum class %s must be annotated with @StringDef and define at least 1 allowed constant"
            + " String",
        allowedValuesClass);
    this.annotationType = allowedValuesClass;
    this.required = required;
    this.readOnly = readOnly;
  }

  /** Returns the allowed values for this enum field. */
  public Set<String> getAllowedValues() {
    return allowedValues;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isReadOnly() {
    return readOnly;
  }

  @Override
  public boolean isRequired() {
    return required;
  }

  /** Returns the string form of the enum field */
  @Override
  public String toString() {
    // For example, a read-only optional field named kind typed by Kinds gives "Read only Optional
    // EnumField kind (Kinds)".
    StringBuilder result = new StringBuilder();
    if (readOnly) {
      result.append("Read only ");
    }
    result
        .append((required) ? "Required " : "Optional ")
        .append(EnumField.class.getSimpleName())
        .append(" ")
        .append(name)
        .append(" (")
        .append(annotationType.getSimpleName())
        .append(")");
    return result.toString();
  }
}
