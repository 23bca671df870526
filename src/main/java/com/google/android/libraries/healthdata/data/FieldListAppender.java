/*
 * A Consumer that appends each Field's string form and a separator to a shared StringBuilder,
 * building up a comma-separated list of fields.
 */
package com.google.android.libraries.healthdata.data;

import java.util.function.Consumer;

public final class FieldListAppender implements Consumer {
    public final StringBuilder builder;

    @Override
    public final void accept(Object obj) {
        // Appends the field followed by ", ". After the last field the buffer ends in a trailing
        // ", ".
        this.builder.append((Field) obj).append(", ");
    }

    /**
     * The caller keeps the StringBuilder and reads or trims the result itself.
     */
    public FieldListAppender(StringBuilder sb) {
        this.builder = sb;
    }
}
