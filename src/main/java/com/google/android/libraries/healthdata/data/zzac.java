package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility object that stores values for every field of an object.
 *
 * <p>This can be used by builders or exposing objects in their implementation.
 */
public final class zzac {
  /**
   * Each map is keyed by field, so putting the same field again replaces its earlier value.
   */
  public final Map<LongField, Long> zza = new HashMap<>();
  public final Map<DoubleField, Double> zzb = new HashMap<>();
  public final Map<EnumField, String> zzc = new HashMap<>();
  public final Map<StringField, String> zzd = new HashMap<>();

  /**
   * Checks that the data type has exactly one required field and no optional fields, and that the
   * required field is of the same type as {@code cls}.
   */
  public static <F extends Field> F zzy(DataType dataType, Class<F> cls) {
    long requiredFields = dataType.getRequiredFields().size();
    long optionalFields = dataType.getOptionalFields().size();
    // Example: one required and one optional field fails here, even when the required field has
    // the right class.
    if (requiredFields != 1 || optionalFields != 0) {
      throw new IllegalStateException(
          Strings.lenientFormat(
              "Expected single required Field %s, but has %s required Fields and %s optional Fields",
              cls.getSimpleName(),
              requiredFields,
              optionalFields));
    }
    // The count check above guarantees this set has exactly one element.
    Field field = Iterables.getOnlyElement(dataType.getRequiredFields());
    // Compares exact classes, so a subclass of cls is rejected.
    Preconditions.checkState(
        field.getClass().equals(cls),
        "The only required Field is not %s, but %s",
        cls.getSimpleName(),
        field.getClass().getSimpleName());
    // This cast cannot fail, since the class matched exactly above.
    return cls.cast(field);
  }

  public static void zzz(EnumField enumField, String value) {
    Preconditions.checkArgument(
        enumField.getAllowedValues().contains(value),
        "Invalid value: must be one of supported values: %s, but is %s",
        enumField.getAllowedValues(),
        value);
  }

  /** Returns the values stored in {@link DoubleField}s. */
  public final ImmutableMap<DoubleField, Double> zza() {
    // The accessor and map names cross over: this reads zzb, the double map, not zza.
    return ImmutableMap.copyOf(zzb);
  }

  /** Returns the values stored in {@link EnumField}s. */
  public final ImmutableMap<EnumField, String> zzb() {
    return ImmutableMap.copyOf(zzc);
  }

  /** Returns the values stored in {@link LongField}s. */
  public final ImmutableMap<LongField, Long> zzc() {
    return ImmutableMap.copyOf(zza);
  }

  /** Returns the values stored in {@link StringField}s. */
  public final ImmutableMap<StringField, String> zzd() {
    return ImmutableMap.copyOf(zzd);
  }

  /**
   * Bulk puts skip the membership, read-only and range checks, and they overwrite existing keys.
   */
  public final void zze(Map<DoubleField, Double> values) {
    zzb.putAll(values);
  }

  public final void zzf(Map<EnumField, String> values) {
    zzc.putAll(values);
  }

  public final void zzg(Map<LongField, Long> values) {
    zza.putAll(values);
  }

  public final void zzh(Map<StringField, String> values) {
    zzd.putAll(values);
  }

  public final void zzi(DataType dataType) {
    for (Field field : dataType.getRequiredFields()) {
      // Only ranged fields are checked here.
      if (field instanceof RangedField) {
        // Only presence is checked here; stored values are not validated again.
        Preconditions.checkState(zzx(field), "Required Field %s must be set", field.getName());
      }
    }
  }

  public final void zzj(DataType dataType, double value) {
    // The field comes from the data type itself, so no membership precondition is needed.
    DoubleField field = zzy(dataType, DoubleField.class);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    // Preconditions run read-only first, then range, and the put comes last.
    FieldRanges.checkDoubleInRange(field, value);
    zzb.put(field, value);
  }

  public final void zzk(DataType dataType, DoubleField field, double value) {
    // Membership is tested first, so a field of another data type is reported as invalid before
    // its read-only flag is looked at.
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    FieldRanges.checkDoubleInRange(field, value);
    zzb.put(field, value);
  }

  public final void zzl(DataType dataType, double value) {
    // In this unchecked variant, zzy still enforces the single-field shape, but the read-only flag
    // and range are not tested.
    DoubleField field = zzy(dataType, DoubleField.class);
    zzb.put(field, value);
  }

  /**
   * This unchecked variant keeps only the membership precondition.
   */
  public final void zzm(DataType dataType, DoubleField field, double value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    zzb.put(field, value);
  }

  public final void zzn(DataType dataType, String value) {
    EnumField field = zzy(dataType, EnumField.class);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    // Enum values are limited to the field's allowed values rather than to a numeric range.
    zzz(field, value);
    zzc.put(field, value);
  }

  public final void zzo(DataType dataType, EnumField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    zzz(field, value);
    zzc.put(field, value);
  }

  public final void zzp(DataType dataType, EnumField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    zzc.put(field, value);
  }

  public final void zzq(DataType dataType, long value) {
    LongField field = zzy(dataType, LongField.class);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    FieldRanges.checkLongInRange(field, value);
    zza.put(field, value);
  }

  public final void zzr(DataType dataType, LongField field, long value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    Preconditions.checkArgument(!field.isReadOnly(), "Field %s is read-only", field);
    FieldRanges.checkLongInRange(field, value);
    zza.put(field, value);
  }

  public final void zzs(DataType dataType, long value) {
    LongField field = zzy(dataType, LongField.class);
    zza.put(field, value);
  }

  public final void zzt(DataType dataType, LongField field, long value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    zza.put(field, value);
  }

  public final void zzu(DataType dataType, String value) {
    StringField field = zzy(dataType, StringField.class);
    field.isReadOnly();
    zzd.put(field, value);
  }

  public final void zzv(DataType dataType, StringField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    field.isReadOnly();
    zzd.put(field, value);
  }

  public final void zzw(DataType dataType, StringField field, String value) {
    Preconditions.checkArgument(dataType.getAllFields().contains(field), "Invalid field: %s", field);
    zzd.put(field, value);
  }

  /**
   * Picks the map that matches the field's runtime type.
   */
  public final boolean zzx(Field field) {
    Map<? extends Field, ? extends Object> values;
    if (field instanceof LongField) {
      values = zza;
    } else if (field instanceof DoubleField) {
      values = zzb;
    } else if (field instanceof EnumField) {
      values = zzc;
    } else if (field instanceof StringField) {
      values = zzd;
    } else {
      // Any other Field type is never reported as set, so a required field of such a type always
      // counts as missing.
      return false;
    }
    return values.containsKey(field);
  }
}
