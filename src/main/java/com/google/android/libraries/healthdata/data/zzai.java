package com.google.android.libraries.healthdata.data;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/**
 * Represents a field with range of allowed values.
 *
 * @param <T> The value's type
 */
public class zzai<T extends Number> implements Field {
  public final String zza;
  public final boolean zzb;
  public final T zzc;
  public final T zzd;

  public final boolean zze;

  /**
   * Constructs a ranged field.
   *
   * @param name Name of field
   * @param readOnly Whether the field is read only.
   * @param isRequired Whether the field is required or optional.
   * @param minValue The lowest allowed value for the corresponding field type.
   * @param maxValue The highest allowed value for the corresponding field type.
   */
  public zzai(String name, boolean isRequired, boolean readOnly, T minValue, T maxValue) {
    Preconditions.checkArgument(!Strings.isNullOrEmpty(name), "Field name can not be null or empty");
    this.zza = name;
    // Arguments arrive as isRequired then readOnly, the reverse of the order in the javadoc.
    this.zzb = isRequired;
    this.zzc = minValue;
    this.zzd = maxValue;
    this.zze = readOnly;
  }

  /** Gets the highest allowed value for the corresponding field type. */
  public T getMaxValue() {
    return zzd;
  }

  /** Gets the lowest allowed value for the corresponding field type. */
  public T getMinValue() {
    return zzc;
  }

  /** Gets name of field. */
  @Override
  public String getName() {
    return zza;
  }

  @Override
  public boolean isReadOnly() {
    return zze;
  }

  /** Gets whether the field is required or optional. */
  @Override
  public boolean isRequired() {
    return zzb;
  }

  @Override
  public String toString() {
    // Example: a read-only, required zzai named x prints "Read only Required zzai x"; a subclass
    // prints its own simple name.
    StringBuilder builder = new StringBuilder();
    if (zze) {
      builder.append("Read only ");
    }
    return builder
        .append(true != zzb ? "Optional " : "Required ")
        .append(getClass().getSimpleName())
        .append(" ")
        .append(zza)
        .toString();
  }
}
