/*
 * Parses the SafeParcel form that ParcelableDataList.writeToParcel writes. It walks the tagged
 * fields up to the object's end offset, keeps the column names and the windows, and skips any
 * other field. It then builds the list and runs validate, so the list's lookups are ready before
 * it is returned.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.database.CursorWindow;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ParcelableDataList from field-tagged parcel data; field 1 holds the column names and
 * field 2 the cursor windows.
 */
public final class ParcelableDataListCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    CursorWindow[] cursorWindows = null;
    String[] columns = null;
    // Reads the object header and returns the offset where this object's fields end.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id; for example, 0x00080001
      // selects field 1.
      switch ((char) header) {
        case 1: {
          // Size-prefixed string array; a size of 0 means null.
          int size = SafeParcelReader.readSize(parcel, header);
          int start = parcel.dataPosition();
          if (size == 0) {
            columns = null;
          } else {
            columns = parcel.createStringArray();
            // Jump to the field's end so that the next header is read from the right position.
            parcel.setDataPosition(start + size);
          }
          continue;
        }
        case 2:
          cursorWindows = SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
          continue;
        default:
          // An unknown field id is skipped by its size, so the fields after it still read
          // correctly.
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    ParcelableDataList dataList = new ParcelableDataList(columns, cursorWindows);
    dataList.validate();
    return dataList;
  }

  @Override
  public final Object[] newArray(int i) {
    return new ParcelableDataList[i];
  }
}
