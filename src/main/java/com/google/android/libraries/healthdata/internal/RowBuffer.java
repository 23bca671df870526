/*
 * Collects rows in memory as maps from column name to value, copied from ContentValues. toCursor
 * wraps the buffer in a ParcelableDataList, and the static accessors expose the rows and the
 * column names.
 */
package com.google.android.libraries.healthdata.internal;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RowBuffer {
  public final ArrayList<HashMap<String, Object>> rows;
  public final String[] columnNames;
  public final HashMap<Object, Integer> indexes;

  public RowBuffer(String[] columnNames, String throwaway1, Object throwaway3) {
    this.columnNames = columnNames;
    rows = new ArrayList<>();
    indexes = new HashMap<>();
  }

  public static ArrayList getRows(RowBuffer rowBuffer) {
    return rowBuffer.rows;
  }
  public static String[] getColumnNames(RowBuffer rowBuffer) {
    return rowBuffer.columnNames;
  }

  public final RowBuffer addRow(ContentValues row) {
    // Each row gets a new map filled entry by entry, so later changes to the ContentValues do not
    // reach the stored row, though both hold the same value objects.
    HashMap<String, Object> rowContainer = new HashMap<>(row.size());
    Iterator<Map.Entry<String, Object>> entryIterator = row.valueSet().iterator();

    while (entryIterator.hasNext()) {
      Map.Entry<String, Object> entry = entryIterator.next();
      rowContainer.put(entry.getKey(), entry.getValue());
    }

    rows.add(rowContainer);
    return this;
  }

  public final ParcelableDataList toCursor() {
    return new ParcelableDataList(this, null);
  }
}
