/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationData. */
package androidx.wear.watchface.complications.data;

public class ComplicationData {
    public final ComplicationType type;

    public ComplicationData(ComplicationType type) {
        this.type = type;
    }
}
