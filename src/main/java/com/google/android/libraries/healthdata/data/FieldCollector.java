/*
 * A Consumer that sorts each Field it receives into caller-supplied set builders: every field's
 * name goes into one builder, and the field itself goes into the required or the optional builder
 * according to isRequired. The builders are shared with the caller, who builds the sets
 * afterwards.
 */
package com.google.android.libraries.healthdata.data;

import com.google.common.collect.ImmutableSet;

import java.util.function.Consumer;

public final class FieldCollector implements Consumer {
    public final ImmutableSet.Builder names;
    public final ImmutableSet.Builder required;
    public final ImmutableSet.Builder optional;

    @Override
    public final void accept(Object obj) {
        // Any argument that is not a Field throws ClassCastException here.
        Field field = (Field) obj;
        // Names go into a set builder, so a name that repeats appears only once in the built set.
        names.add(field.getName());
        if (field.isRequired()) {
            required.add(field);
        } else {
            optional.add(field);
        }
    }

    public FieldCollector(ImmutableSet.Builder names, ImmutableSet.Builder required, ImmutableSet.Builder optional) {
        this.names = names;
        this.required = required;
        this.optional = optional;
    }
}
