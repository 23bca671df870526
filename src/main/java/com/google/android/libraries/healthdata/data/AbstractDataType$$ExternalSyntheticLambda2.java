package com.google.android.libraries.healthdata.data;

import java.util.function.Consumer;

public final class AbstractDataType$$ExternalSyntheticLambda2 implements Consumer {
    public final StringBuilder f$0;

    @Override
    public final void accept(Object obj) {
        // Appends the field followed by ", ". After the last field the buffer ends in a trailing
        // ", ".
        this.f$0.append((Field) obj).append(", ");
    }

    public AbstractDataType$$ExternalSyntheticLambda2(StringBuilder sb) {
        this.f$0 = sb;
    }
}
