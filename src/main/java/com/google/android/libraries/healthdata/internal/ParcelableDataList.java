/*
 * Packs rows, each a map from column name to value, into CursorWindows so that a large result can
 * cross a binder in pieces, and reads cells back out. toWindows and putRow copy a RowBuffer into
 * windows. validate then builds the lookup state that getWindowIndex and the getters depend on,
 * and it must run after construction on both the sending and the receiving side. Cell reads take
 * the absolute row and the window index that getWindowIndex returns for it.
 */
package com.google.android.libraries.healthdata.internal;

import android.database.CursorWindow;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of named columns held in cursor windows, so that long lists travel in a parcel. Field 1
 * holds the column names and field 2 the windows, as ParcelableDataListCreator reads them.
 */
public final class ParcelableDataList extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<ParcelableDataList> CREATOR = new ParcelableDataListCreator();

  public final String[] columns;
  public final CursorWindow[] windows;
  /**
   * Filled by validate; if a column name repeats, the later index wins.
   */
  public final Map<String, Integer> columnIndexes = new HashMap<>();
  /**
   * Absolute first row of each window, in ascending order, filled by validate.
   */
  public int[] windowStarts;
  /**
   * One past the last row of the last window, or 0 when there are no windows.
   */
  public int rowCount;
  public boolean closed;

  public ParcelableDataList(String[] columns, CursorWindow[] windows) {
    this.columns = columns;
    this.windows = windows;
  }

  public ParcelableDataList(RowBuffer rowBuffer, Object unused) {
    this(RowBuffer.getColumnNames(rowBuffer), toWindows(rowBuffer));
    validate();
  }

  public static RowBuffer newRowBuffer(String[] columns) {
    return new RowBuffer(columns, null, null);
  }

  /** Indexes the columns and the first row of each window. */
  public void validate() {
    for (int i = 0; i < columns.length; i++) {
      columnIndexes.put(columns[i], i);
    }
    windowStarts = new int[windows.length];
    rowCount = 0;
    for (int i = 0; i < windows.length; i++) {
      windowStarts[i] = windows[i].getStartPosition();
      // Each pass overwrites rowCount, so it ends as the last window's start plus its rows.
      // Windows starting at 0 and 120, holding 120 and 40 rows, give 160.
      rowCount = windowStarts[i] + windows[i].getNumRows();
    }
  }

  public int getWindowIndex(int row) {
    Preconditions.checkState(row >= 0 && row < rowCount, "Row %s out of range", row);
    int index = 0;
    // Linear scan for the last window that starts at or before the row. With starts 0, 100 and
    // 250, row 120 stops at index 1. An empty list always fails the check above, because rowCount
    // is then 0.
    while (index + 1 < windows.length && windowStarts[index + 1] <= row) {
      index++;
    }
    return index;
  }

  public byte[] getByteArray(String column, int row, int window) {
    // CursorWindow takes the absolute row, so row is the list-wide position and window is the
    // index getWindowIndex gave for that row.
    return windows[window].getBlob(row, columnIndex(column));
  }

  public String getString(String column, int row, int window) {
    return windows[window].getString(row, columnIndex(column));
  }

  private int columnIndex(String column) {
    Integer index = columnIndexes.get(column);
    Preconditions.checkArgument(index != null, "No such column: %s", column);
    return index;
  }

  public synchronized boolean isClosed() {
    return closed;
  }

  public synchronized void close() {
    // The flag makes a second close a no-op, and the lock shares it with isClosed.
    if (!closed) {
      closed = true;
      for (CursorWindow window : windows) {
        window.close();
      }
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeStringArray(dest, 1, columns, false);
    SafeParcelWriter.writeTypedArray(dest, 2, windows, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  /** Copies the rows into windows, starting a new window when one is full. */
  private static CursorWindow[] toWindows(RowBuffer rowBuffer) {
    String[] columns = RowBuffer.getColumnNames(rowBuffer);
    List<HashMap<String, Object>> rows = RowBuffer.getRows(rowBuffer);
    List<CursorWindow> windows = new ArrayList<>();
    CursorWindow window = null;
    for (int row = 0; row < rows.size(); row++) {
      // The first row, or a row that no longer fits, opens a new window whose start position is
      // that row's index.
      if (window == null || !putRow(window, columns, rows.get(row))) {
        window = new CursorWindow("ParcelableDataList");
        window.setStartPosition(row);
        window.setNumColumns(columns.length);
        windows.add(window);
        // A row cannot be split across windows, so a row that does not fit even an empty window
        // stops the conversion.
        Preconditions.checkState(putRow(window, columns, rows.get(row)), "Row %s too large", row);
      }
    }
    return windows.toArray(new CursorWindow[0]);
  }

  private static boolean putRow(CursorWindow window, String[] columns, Map<String, Object> values) {
    if (!window.allocRow()) {
      return false;
    }
    // allocRow has just added one row, so this is the new row's absolute position, which the put
    // methods expect. A window starting at 100 that holds 3 rows after allocation gives 102.
    int row = window.getStartPosition() + window.getNumRows() - 1;
    for (int column = 0; column < columns.length; column++) {
      Object value = values.get(columns[column]);
      boolean put;
      // A column missing from the map is stored as null.
      if (value == null) {
        put = window.putNull(row, column);
      } else if (value instanceof byte[]) {
        put = window.putBlob((byte[]) value, row, column);
      } else if (value instanceof Double || value instanceof Float) {
        // Float and Double are stored as double. Other Numbers, such as Integer or Long, are
        // stored as long, and a Boolean as 1 or 0.
        put = window.putDouble(((Number) value).doubleValue(), row, column);
      } else if (value instanceof Number) {
        put = window.putLong(((Number) value).longValue(), row, column);
      } else if (value instanceof Boolean) {
        put = window.putLong((Boolean) value ? 1 : 0, row, column);
      } else {
        put = window.putString(value.toString(), row, column);
      }
      if (!put) {
        // A failed put leaves a partly filled row, so that row is dropped before reporting the
        // window as full.
        window.freeLastRow();
        return false;
      }
    }
    return true;
  }
}
