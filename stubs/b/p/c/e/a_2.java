/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationData. */
package b.p.c.e;

public class a_2 {
    /** The type. */
    public final c_2 a_5;

    public a_2(c_2 type) {
        this.a_5 = type;
    }
}
