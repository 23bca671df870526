package com.google.android.libraries.healthdata.data;

import support.compat.base.util.parcelio.MatrixUtils;

import android.os.Parcel;
import android.os.Parcelable;

/** {@link Parcelable.Creator} for {@link RequestContext}. */
public class RequestContextCreator implements Parcelable.Creator<RequestContext> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public RequestContext createFromParcel(Parcel source) {
        String callingPackage = null;
        int end = MatrixUtils.validateObjectHeader(source);
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // The low 16 bits of the header hold the field id.
            switch (((char) header) & '\uffff') {
                case 1:
                    callingPackage = MatrixUtils.readString(source, header);
                    break;
                default:
                    MatrixUtils.skipUnknownField(source, header);
                    break;
            }
        }
        MatrixUtils.ensureAtEnd(source, end);
        // If field 1 is absent, callingPackage stays null.
        return new RequestContext(callingPackage);
    }

    @Override
    public RequestContext[] newArray(int size) {
        return new RequestContext[size];
    }
}
