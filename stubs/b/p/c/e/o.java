/* Stand-in for the androidx watch-face library (not served by any registry here): ShortTextComplicationData and its ComplicationText. */
package b.p.c.e;

import android.content.res.Resources;

public class o extends a_2 {
    /** The text. */
    public final a_3 e;

    public o(CharSequence text) {
        super(c_2.SHORT_TEXT);
        this.e = new a_3(text);
    }

    /** ComplicationText: plain text, the same at every time. */
    public static class a_3 {
        public final CharSequence text;

        public a_3(CharSequence text) {
            this.text = text;
        }

        public CharSequence getTextAt(Resources resources, long dateTimeMillis) {
            return text;
        }
    }
}
