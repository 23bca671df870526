/*
 * Rebuilds a ReadSeriesDataRequest from a Parcel by walking SafeParcel fields up to the end
 * position read from the object header. Field 1 is the data type name, which the name-taking
 * constructor resolves through SeriesDataTypes.fromName, and field 2 is the UID. Unknown ids are
 * skipped and absent fields stay null.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator for {@link ReadSeriesDataRequest} objects. */
public class ReadSeriesDataRequestCreator
    implements Parcelable.Creator<ReadSeriesDataRequest> {
  public static final int CONTENT_DESCRIPTION = 0;
  @Override // Parcelable.Creator
  public ReadSeriesDataRequest createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    String dataType = null;
    String uid = null;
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
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new ReadSeriesDataRequest(dataType, uid);
  }

  @Override // Parcelable.Creator
  public ReadSeriesDataRequest[] newArray(int size) {
    return new ReadSeriesDataRequest[size];
  }
}
