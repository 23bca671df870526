package com.google.android.libraries.healthdata.data;

import common.text.StringConcat;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/** AbstractDataType implements {@link DataType} interface. */
public class AbstractDataType implements DataType {

  public final String name;

  public ImmutableSet<Field> requiredFields = ImmutableSet.of();
  public ImmutableSet<Field> optionalFields = ImmutableSet.of();

  public AbstractDataType(String name) {
    this.name = name;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public Set<Field> getOptionalFields() {
    return optionalFields;
  }

  @Override
  public Set<Field> getRequiredFields() {
    return requiredFields;
  }

  @Override
  public Set<Field> getAllFields() {
    // Required fields are added before optional ones, and a new collector is built on every call.
    ImmutableSet.Builder<Field> fieldCollector = new ImmutableSet.Builder<>();
    fieldCollector.addAll(requiredFields);
    fieldCollector.addAll(optionalFields);
    return fieldCollector.build();
  }

  @Override
  public Field getFieldFromName(String fieldName) {
    // Optional.get throws NoSuchElementException when no field has that name.
    return getAllFields().stream().filter(it -> it.getName().equals(fieldName)).findFirst().get();
  }

  /** Initializes the fields of the DataType. */
  public void initFields(Field... fields) {
    ImmutableSet.Builder<Field> required = new ImmutableSet.Builder<>();
    ImmutableSet.Builder<Field> optional = new ImmutableSet.Builder<>();
    // Names go into a set, so duplicates collapse: fields named a, b, a give 2 names against a
    // length of 3.
    ImmutableSet.Builder<String> allNames = new ImmutableSet.Builder<>();

    Arrays.stream(fields)
        .forEach(
            field -> {
              allNames.addAll(Collections.singleton(field.getName()));
              if (field.isRequired()) {
                required.addAll(Collections.singleton(field));
              } else {
                optional.addAll(Collections.singleton(field));
              }
            });
    // The uniqueness precondition runs before the fields are assigned, so a call that fails leaves
    // them as they were.
    Preconditions.checkState(
        allNames.build().size() == fields.length, "DataType fields must have unique names");
    requiredFields = required.build();
    optionalFields = optional.build();
  }

  @Override
  public String toString() {
    StringBuilder builder = StringConcat.start("[");
    builder.append(name);
    builder.append("]{");
    requiredFields.stream().forEach(field -> builder.append(field.toString()).append(", "));
    optionalFields.stream().forEach(field -> builder.append(field.toString()).append(", "));
    // Drops the trailing ", " after the last field: "[x]{A, B, " becomes "[x]{A, B}" once the
    // brace is appended. With no fields there is none, and "[x]{}" is left.
    if (!requiredFields.isEmpty() || !optionalFields.isEmpty()) {
      builder.delete(builder.length() - 2, builder.length());
    }
    return builder.append("}").toString();
  }
}
