/*
 * Reads a RequestContext back from a safe-parcel. It walks the field headers up to the object's
 * end, keeps field 1 as the calling package, and skips any other id.
 */
package com.google.android.libraries.healthdata.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/** {@link Parcelable.Creator} for {@link RequestContext}. */
public class RequestContextCreator implements Parcelable.Creator<RequestContext> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public RequestContext createFromParcel(Parcel source) {
        String callingPackage = null;
        int end = SafeParcelReader.validateObjectHeader(source);
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // The low 16 bits of the header hold the field id.
            switch (((char) header) & '\uffff') {
                case 1:
                    callingPackage = SafeParcelReader.createString(source, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(source, end);
        // If field 1 was absent, the context is built with a null package.
        return new RequestContext(callingPackage);
    }

    @Override
    public RequestContext[] newArray(int size) {
        return new RequestContext[size];
    }
}
