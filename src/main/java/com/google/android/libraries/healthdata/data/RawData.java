/*
 * Extends Data with the record's UID, its DataOrigin, its update Instant and its ZoneOffset.
 */
package com.google.android.libraries.healthdata.data;

import java.time.Instant;
import java.time.ZoneOffset;

/** {@link Data} as it was recorded by a source. */
public interface RawData<T extends DataType> extends Data<T> {
  String getUid();

  DataOrigin getDataOrigin();

  Instant getUpdateTime();

  ZoneOffset getZoneOffset();
}
