/*
 * Rebuilds a SeriesData from a SafeParcel. It reads the object header to find where the object
 * ends, then reads field headers until that position. Each field goes to a local chosen by its id,
 * which matches the ids in SeriesData.writeToParcel. After the loop it calls the parcel
 * constructor.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.healthdata.internal.ParcelableDataList;

public class SeriesDataCreator implements Parcelable.Creator<SeriesData> {

  @Override
  public SeriesData createFromParcel(Parcel in) {
    // Returns the parcel position where this object's data ends; the loop below stops there.
    int end = SafeParcelReader.validateObjectHeader(in);
    Long updateTime = null;
    Long startTime = null;
    Long endTime = null;
    String dataType = null;
    String uid = null;
    String originSampleUid = null;
    DataOrigin dataOrigin = null;
    Integer zoneOffset = null;
    ParcelableDataList values = null;
    AggregatedValue min = null;
    AggregatedValue max = null;
    AggregatedValue avg = null;

    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The cast keeps the low 16 bits of the header, which hold the field id.
      switch ((char) header) {
        case 1:
          dataType = SafeParcelReader.createString(in, header);
          break;
        case 2:
          uid = SafeParcelReader.createString(in, header);
          break;
        case 3:
          dataOrigin = SafeParcelReader.createParcelable(in, header, DataOrigin.CREATOR);
          break;
        case 4:
          zoneOffset = SafeParcelReader.readIntegerObject(in, header);
          break;
        case 5:
          updateTime = SafeParcelReader.readLongObject(in, header);
          break;
        case 6:
          startTime = SafeParcelReader.readLongObject(in, header);
          break;
        case 7:
          endTime = SafeParcelReader.readLongObject(in, header);
          break;
        case 8:
          values = SafeParcelReader.createParcelable(in, header, ParcelableDataList.CREATOR);
          break;
        case 9:
          min = SafeParcelReader.createParcelable(in, header, AggregatedValue.CREATOR);
          break;
        case 10:
          max = SafeParcelReader.createParcelable(in, header, AggregatedValue.CREATOR);
          break;
        case 11:
          avg = SafeParcelReader.createParcelable(in, header, AggregatedValue.CREATOR);
          break;
        case 12:
          originSampleUid = SafeParcelReader.createString(in, header);
          break;
        // Unknown ids are skipped by their length, so extra fields do not stop the read.
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Checks that reading ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(in, end);
    // Fields that were never seen stay null; a null values list becomes an empty map in the
    // constructor.
    return new SeriesData(dataType, uid, originSampleUid, dataOrigin, zoneOffset,
        updateTime, startTime, endTime, values, min, max, avg);
  }

  @Override
  public SeriesData[] newArray(int size) {
    return new SeriesData[size];
  }

  public static final int CONTENT_DESCRIPTION = 0;
}
