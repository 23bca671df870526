package com.google.android.libraries.healthdata.device;

public final class GetDevicesResponse$$ExternalSyntheticBackport1 {
    /**
     * Returns true for the same reference or both null, false when only the first is null, and
     * otherwise the result of equals.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        boolean equal = true;
        if (obj != obj2) {
            if (obj != null) {
                if (!obj.equals(obj2)) {
                    return false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }
}
