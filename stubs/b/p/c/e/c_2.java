/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationType. */
package b.p.c.e;

public enum c_2 {
    SHORT_TEXT
}
