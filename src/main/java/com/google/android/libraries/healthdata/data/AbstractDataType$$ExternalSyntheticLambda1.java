package com.google.android.libraries.healthdata.data;

import com.google.android.libraries.healthdata.internal.FieldCollector;

import java.util.function.Consumer;

public final class AbstractDataType$$ExternalSyntheticLambda1 implements Consumer {
    public final FieldCollector f$0;
    public final FieldCollector f$1;
    public final FieldCollector f$2;

    @Override
    public final void accept(Object obj) {
        FieldCollector fieldCollector = this.f$0;
        FieldCollector fieldCollector2 = this.f$1;
        FieldCollector fieldCollector3 = this.f$2;
        Field field = (Field) obj;
        fieldCollector.add(field.getName());
        if (field.isRequired()) {
            fieldCollector2.add(field);
        } else {
            fieldCollector3.add(field);
        }
    }

    public AbstractDataType$$ExternalSyntheticLambda1(FieldCollector fieldCollector, FieldCollector fieldCollector2, FieldCollector fieldCollector3) {
        this.f$0 = fieldCollector;
        this.f$1 = fieldCollector2;
        this.f$2 = fieldCollector3;
    }
}
