package com.google.android.libraries.healthdata.device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceCreator implements Parcelable.Creator<Device> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public Device createFromParcel(Parcel parcel) {
        // Fields may come in any order or be absent. A missing field keeps its initial value: null
        // for the strings, false for local. Builder checks do not run here, so manufacturer and
        // model can be null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String uid = null;
        boolean local = false;
        String type = uid;
        String model = type;
        String manufacturer = model;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id. Unknown ids are skipped, so extra
            // fields do not break reading.
            switch (65535 & readInt) {
                case 1:
                    uid = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    manufacturer = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    model = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    type = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    local = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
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
