/*
 * Rebuilds an AggregatedValue from a SafeParcel by scanning its fields until the object's end,
 * keeping the two Bundles and the type name, and passing them to the Bundle constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Creates {@link AggregatedValue} instances from a {@link Parcel}. */
public class AggregatedValueCreator
    implements Parcelable.Creator<AggregatedValue> {

  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public AggregatedValue createFromParcel(Parcel parcel) {
    Bundle longValuesBundle = null;
    Bundle doubleValuesBundle = null;
    String dataTypeName = null;

    int end = SafeParcelReader.validateObjectHeader(parcel);

    int position = parcel.dataPosition();
    while (position < end) {
      int header = parcel.readInt();
      // Casting to char keeps the header's low 16 bits, which hold the field id written by
      // AggregatedValue.writeToParcel.
      switch ((char) header) {
        case 1: longValuesBundle = SafeParcelReader.createBundle(parcel, header); break;
        case 2: doubleValuesBundle = SafeParcelReader.createBundle(parcel, header); break;
        case 3: dataTypeName =
          SafeParcelReader.createString(parcel, header); break;
        // Unknown ids are skipped, so a field absent from the parcel stays null and is passed to
        // the constructor as null.
        default: SafeParcelReader.skipUnknownField(parcel, header); break;
      }
      position = parcel.dataPosition();
    }

    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AggregatedValue(
      longValuesBundle,
      doubleValuesBundle,
      dataTypeName
    );
  }

  @Override
  public AggregatedValue[] newArray(int size) { return new AggregatedValue[size]; }
}
