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
  public AggregatedValue createFromParcel(Parcel p) {
    Bundle _f_longValuesBundle = null;
    Bundle _f_doubleValuesBundle = null;
    String _f_dataTypeName = null;

    int _valid = SafeParcelReader.validateObjectHeader(p);

    int _pos = p.dataPosition();
    // Reads one field per pass until the end position taken from the header.
    while (_pos < _valid) {
      int c = p.readInt();
      // The char cast keeps the low 16 bits as the field id. For example, a header of 262147 gives
      // id 3.
      switch ((char) c) {
        case 1: _f_longValuesBundle = SafeParcelReader.createBundle(p, c); break;
        case 2: _f_doubleValuesBundle = SafeParcelReader.createBundle(p, c); break;
        case 3: _f_dataTypeName =
          SafeParcelReader.createString(p, c); break;
        default: SafeParcelReader.skipUnknownField(p, c); break;
      }
      _pos = p.dataPosition();
    }

    SafeParcelReader.ensureAtEnd(p, _valid);
    // Any field missing from the parcel is passed on as null.
    return new AggregatedValue(
      _f_longValuesBundle,
      _f_doubleValuesBundle,
      _f_dataTypeName
    );
  }

  @Override
  public AggregatedValue[] newArray(int s) { return new AggregatedValue[s]; }
}
