/*
 * Tests whether a Field's name equals a name fixed at construction, so that a field can be found
 * by its name.
 */
package com.google.android.libraries.healthdata.data;

public final class FieldNameMatcher {
    public final String name;

    /**
     * Matches a Field whose name equals the captured string. A non-Field argument throws
     * ClassCastException.
     */
    public final boolean apply(Object obj) {
        return ((Field) obj).getName().equals(name);
    }

    /**
     * A null name makes apply() return false instead of throwing, provided the field's own name is
     * non-null.
     */
    public FieldNameMatcher(String name) {
        this.name = name;
    }
}
