/*
 * Rebuilds a Permission from the SafeParcel format by walking its tagged fields up to the object's
 * end, taking field 1 as the data type name and field 2 as the access type.
 */
package com.google.android.libraries.healthdata.permission;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for Permission objects.
 */
public class PermissionCreator implements Parcelable.Creator<Permission> {
    public static final int CONTENT_DESCRIPTION = 0;

    @Override
    public Permission createFromParcel(Parcel parcel) {
        String dataTypeName = null;
        // Stays 0 if the parcel has no field 2.
        int accessType = 0;

        // Extract the values from the parcel for this instance.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Reading stops at the end position of this object, after its last field.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            // The low 16 bits of a header are the field id: the header 262146 that
            // Permission.writeToParcel writes is 4 << 16 | 2, so this cast yields 2.
            switch ((char) header) {
                case 1:
                    dataTypeName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    accessType = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Other ids are stepped over, which keeps the loop lined up on the next
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Permission(dataTypeName, accessType);
    }

    @Override
    public Permission[] newArray(int size) {
        return new Permission[size];
    }
}
