package com.google.android.libraries.healthdata.data;

import common.text.StringConcat;

import com.google.android.libraries.healthdata.internal.zzbw;
import com.google.android.libraries.healthdata.internal.zzcq;
import com.google.android.libraries.healthdata.internal.zzcr;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/** AbstractDataType implements {@link DataType} interface. */
public class AbstractDataType implements DataType {

  public final String zza;

  public zzcr<Field> zzb = zzcr.zzo();
  public zzcr<Field> zzc = zzcr.zzo();

  public AbstractDataType(String name) {
    this.zza = name;
  }

  @Override
  public final String getName() {
    return zza;
  }

  @Override
  public Set<Field> getOptionalFields() {
    return zzc;
  }

  @Override
  public Set<Field> getRequiredFields() {
    return zzb;
  }

  @Override
  public Set<Field> getAllFields() {
    // Required fields are added before optional ones, and a new collector is built on every call.
    zzcq<Field> fieldCollector = new zzcq<>();
    fieldCollector.zzf(zzb);
    fieldCollector.zzf(zzc);
    return fieldCollector.zzg();
  }

  @Override
  public Field getFieldFromName(String fieldName) {
    // Optional.get throws NoSuchElementException when no field has that name.
    return getAllFields().stream().filter(it -> it.getName().equals(fieldName)).findFirst().get();
  }

  /** Initializes the fields of the DataType. */
  public void initFields(Field... fields) {
    zzcq<Field> required = new zzcq<>();
    zzcq<Field> optional = new zzcq<>();
    // Names go into a set, so duplicates collapse: fields named a, b, a give 2 names against a
    // length of 3.
    zzcq<String> allNames = new zzcq<>();

    Arrays.stream(fields)
        .forEach(
            field -> {
              allNames.zzf(Collections.singleton(field.getName()));
              if (field.isRequired()) {
                required.zzf(Collections.singleton(field));
              } else {
                optional.zzf(Collections.singleton(field));
              }
            });
    // The fields are assigned before the uniqueness precondition, so a call that fails has already
    // replaced them.
    zzb = required.zzg();
    zzc = optional.zzg();
    zzbw.zzk(
        allNames.zzg().size() == fields.length, "DataType fields must have unique names");
  }

  @Override
  public String toString() {
    StringBuilder builder = StringConcat.start("[");
    builder.append(zza);
    builder.append("]{");
    zzb.stream().forEach(field -> builder.append(field.toString()).append(", "));
    zzc.stream().forEach(field -> builder.append(field.toString()).append(", "));
    // Drops the trailing ", " after the last field: "[x]{A, B, " becomes "[x]{A, B}" once the
    // brace is appended.
    builder.delete(builder.length() - 2, builder.length());
    return builder.append("}").toString();
  }
}
