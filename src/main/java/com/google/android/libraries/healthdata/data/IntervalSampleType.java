/*
 * Defines an interval data type, named at construction, that carries three string fields:
 * clientId, title and notes.
 */
package com.google.android.libraries.healthdata.data;

public class IntervalSampleType extends AbstractDataType implements IntervalDataType {
    public final StringField clientId = new StringField("clientId", "client ID", false, false);
    public final StringField title = new StringField("title", "name", false, false);
    public final StringField notes = new StringField("notes", "description", false, false);

    public IntervalSampleType(String name) {
        super(name);
    }
}
