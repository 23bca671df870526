/*
 * Converts Parcelable objects to and from a ParcelableDataList with one row per object, each row
 * holding that object's marshalled parcel bytes in a single data column. encode writes each item
 * into a fresh Parcel and stores its bytes. decode loads each row's bytes back into a Parcel,
 * rebuilds the object with the given Creator, and then closes the list.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.base.Preconditions;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableCodec<T extends Parcelable> {
  public static final String[] DATA_COLUMNS = new String[] { "data" };

  public static <T extends Parcelable> ParcelableDataList encode(Iterable<T> iterable) {
    RowBuffer rowBuffer = new RowBuffer(DATA_COLUMNS, null, null);

    for (T item : iterable) {
      Parcel parcel = Parcel.obtain();
      item.writeToParcel(parcel, 0);
      ContentValues contentValues = new ContentValues();
      contentValues.put("data", parcel.marshall());
      rowBuffer.addRow(contentValues);
      parcel.recycle();
    }

    return new ParcelableDataList(rowBuffer, null);
  }

  public static <T extends Parcelable> List<T> decode(ParcelableDataList parcelableDataList, Parcelable.Creator<T> creator) {
    // A null list decodes to an empty immutable list rather than failing.
    if (parcelableDataList == null) {
      return Collections.emptyList();
    }

    boolean isClosed;
    synchronized(parcelableDataList) {
      isClosed = parcelableDataList.closed;
    }

    // A closed list throws IllegalStateException. Because decode closes the list it reads,
    // decoding the same list a second time fails here.
    Preconditions.checkState(!isClosed);

    List<T> outputList = new ArrayList<>(parcelableDataList.rowCount);

    for (int i = 0; i < parcelableDataList.rowCount; i++) {
      byte[] data = parcelableDataList.getByteArray("data", i, parcelableDataList.getWindowIndex(i));
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(data, 0, data.length);
      // unmarshall leaves the read position at the end of the data, so it is reset to 0 before the
      // Creator reads.
      parcel.setDataPosition(0);
      T newItem = creator.createFromParcel(parcel);
      parcel.recycle();
      outputList.add(newItem);
    }

    parcelableDataList.close();

    return Collections.unmodifiableList(outputList);
  }
}
