package com.google.android.libraries.healthdata.data;

public final class AbstractDataType$$ExternalSyntheticLambda0 {
    public final String f$0;

    /**
     * Matches a Field whose name equals the captured string. A non-Field argument throws
     * ClassCastException.
     */
    public final boolean apply(Object obj) {
        String str = this.f$0;
        return ((Field) obj).getName().equals(str);
    }

    public AbstractDataType$$ExternalSyntheticLambda0(String str) {
        this.f$0 = str;
    }
}
