/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationSlotsManager. */
package b.p.f;

import java.util.List;

public class j {
    public final List<h> slots;

    public j(List<h> slots, b.p.f.n0.a_2 currentUserStyleRepository) {
        this.slots = slots;
    }
}
