/*
 * Reads a SampleData back from a safe-parcel. Each of field ids 1 to 11, the ones writeToParcel
 * uses, fills a local that starts null, and any other id is skipped by length. Once the position
 * reaches the end given by the object header, the collected raw values go to SampleData's
 * Bundle-taking constructor. That constructor resolves the type name, converts milliseconds to
 * Instants and decodes the Bundles. A field missing from the parcel reaches the constructor as
 * null.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SampleDataCreator implements Parcelable.Creator<SampleData> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public SampleData createFromParcel(Parcel source) {
    // Holds field 4, which writeToParcel fills from updateTime, and is passed on as the update
    // time.
    Long creationTime = null;
    Long time = null;
    String dataTypeName = null;
    String uid = null;
    String originSeriesUid = null;
    DataOrigin dataOrigin = null;
    Integer zoneOffsetSeconds = null;
    Bundle longValues = null;
    Bundle doubleValues = null;
    Bundle enumValues = null;
    Bundle stringValues = null;
    // Gives the end position of this object; the loop below reads field headers until it reaches
    // it.
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & header) {
        case 1:
          dataTypeName = SafeParcelReader.createString(source, header);
          break;
        case 2:
          uid = SafeParcelReader.createString(source, header);
          break;
        case 3:
          dataOrigin =
              SafeParcelReader.createParcelable(source, header, DataOrigin.CREATOR);
          break;
        case 4:
          // Both times are read as boxed Long values in epoch milliseconds.
          creationTime = SafeParcelReader.readLongObject(source, header);
          break;
        case 5:
          time = SafeParcelReader.readLongObject(source, header);
          break;
        case 6:
          longValues = SafeParcelReader.createBundle(source, header);
          break;
        case 7:
          doubleValues = SafeParcelReader.createBundle(source, header);
          break;
        case 8:
          enumValues = SafeParcelReader.createBundle(source, header);
          break;
        case 9:
          stringValues = SafeParcelReader.createBundle(source, header);
          break;
        case 10:
          // If field 10 is absent, this stays null and the sample keeps no stored offset.
          zoneOffsetSeconds = SafeParcelReader.readIntegerObject(source, header);
          break;
        case 11:
          originSeriesUid = SafeParcelReader.createString(source, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Fails unless reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(source, end);
    // The argument order follows the constructor, where the sixth argument, creationTime, is the
    // update time.
    return new SampleData(
        dataTypeName,
        uid,
        originSeriesUid,
        dataOrigin,
        zoneOffsetSeconds,
        creationTime,
        time,
        longValues,
        doubleValues,
        enumValues,
        stringValues);
  }

  @Override
  public SampleData[] newArray(int size) {
    return new SampleData[size];
  }
}
