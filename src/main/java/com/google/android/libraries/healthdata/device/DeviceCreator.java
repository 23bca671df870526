/*
 * Rebuilds a Device from a safe-parcel object by reading tagged fields until the end offset given
 * by the object header, then calls the Device constructor directly. Fields absent from the parcel
 * stay null, or false for local, and the builder's manufacturer and model checks are not applied.
 */
package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceCreator implements Parcelable.Creator<Device> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public Device createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String uid = null;
        boolean local = false;
        String type = null;
        String model = null;
        String manufacturer = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; for the header 262149 written by
            // Device, 262149 & 65535 is 5, so that field is read as the local flag.
            switch (65535 & header) {
                case 1:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    manufacturer = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    model = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    local = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Fields with other ids are passed over by their size rather than failing the
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Device(uid, manufacturer, model, type, local);
    }

    @Override
    public Device[] newArray(int size) {
        return new Device[size];
    }
}
