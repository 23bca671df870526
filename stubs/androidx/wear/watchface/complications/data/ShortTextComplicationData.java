/* Stand-in for the androidx watch-face library (not served by any registry here): ShortTextComplicationData and its ComplicationText. */
package androidx.wear.watchface.complications.data;

import android.content.res.Resources;

public class ShortTextComplicationData extends ComplicationData {
    public final ComplicationText text;

    public ShortTextComplicationData(CharSequence text) {
        super(ComplicationType.SHORT_TEXT);
        this.text = new ComplicationText(text);
    }

    /** ComplicationText: plain text, the same at every time. */
    public static class ComplicationText {
        public final CharSequence text;

        public ComplicationText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getTextAt(Resources resources, long dateTimeMillis) {
            // Ignores the time and resources; the library's text can change with time.
            return text;
        }
    }
}
