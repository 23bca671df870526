package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableSet;

import java.util.function.Consumer;

public final class AbstractDataType$$ExternalSyntheticLambda1 implements Consumer {
    public final ImmutableSet.Builder f$0;
    public final ImmutableSet.Builder f$1;
    public final ImmutableSet.Builder f$2;

    @Override
    public final void accept(Object obj) {
        ImmutableSet.Builder fieldCollector = this.f$0;
        ImmutableSet.Builder fieldCollector2 = this.f$1;
        ImmutableSet.Builder fieldCollector3 = this.f$2;
        Field field = (Field) obj;
        fieldCollector.add(field.getName());
        if (field.isRequired()) {
            fieldCollector2.add(field);
        } else {
            fieldCollector3.add(field);
        }
    }

    public AbstractDataType$$ExternalSyntheticLambda1(ImmutableSet.Builder fieldCollector, ImmutableSet.Builder fieldCollector2, ImmutableSet.Builder fieldCollector3) {
        this.f$0 = fieldCollector;
        this.f$1 = fieldCollector2;
        this.f$2 = fieldCollector3;
    }
}
