/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationType. */
package androidx.wear.watchface.complications.data;

public enum ComplicationType {
    /**
     * Only SHORT_TEXT exists here, while the library defines many more types.
     */
    SHORT_TEXT
}
