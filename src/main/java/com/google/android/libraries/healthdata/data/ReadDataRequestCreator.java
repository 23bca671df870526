/*
 * Reads a ReadDataRequest back from a safe-parcel Parcel. It matches the ids 1 to 4 written by
 * ReadDataRequest.writeToParcel, collects each value, and hands them to the public constructor
 * once the object's end is reached.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Creator for {@link ReadDataRequest}. */
public class ReadDataRequestCreator implements Parcelable.Creator<ReadDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;

  @Override
  public ReadDataRequest createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    ArrayList<SampleReadSpec> sampleReadSpecs = null;
    ArrayList<IntervalReadSpec> intervalReadSpecs = null;
    ArrayList<SeriesReadSpec> seriesReadSpecs = null;
    TimeSpec timeSpec = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits of the header select the field. Id 3 is the TimeSpec, read as a single
      // parcelable; ids 1, 2 and 4 are typed lists.
      switch ((char) header) {
        case 1:
          sampleReadSpecs = SafeParcelReader.createTypedList(in, header, SampleReadSpec.CREATOR);
          break;
        case 2:
          intervalReadSpecs = SafeParcelReader.createTypedList(in, header, IntervalReadSpec.CREATOR);
          break;
        case 3:
          timeSpec = SafeParcelReader.createParcelable(in, header, TimeSpec.CREATOR);
          break;
        case 4:
          seriesReadSpecs = SafeParcelReader.createTypedList(in, header, SeriesReadSpec.CREATOR);
          break;
        // Unknown ids are skipped by their encoded size, so a parcel that carries extra fields
        // still reads.
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    // Throws unless reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(in, end);
    // A field that never appeared is still null at this point, and the constructor wraps each list
    // with Collections.unmodifiableList.
    return new ReadDataRequest(sampleReadSpecs, intervalReadSpecs, seriesReadSpecs, timeSpec);
  }

  @Override
  public ReadDataRequest[] newArray(int size) {
    return new ReadDataRequest[size];
  }
}
