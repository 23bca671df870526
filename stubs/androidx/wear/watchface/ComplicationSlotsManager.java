/* Stand-in for the androidx watch-face library (not served by any registry here): ComplicationSlotsManager. */
package androidx.wear.watchface;

import androidx.wear.watchface.style.CurrentUserStyleRepository;

import java.util.List;

public class ComplicationSlotsManager {
    public final List<ComplicationSlot> slots;

    public ComplicationSlotsManager(List<ComplicationSlot> slots, CurrentUserStyleRepository currentUserStyleRepository) {
        // Ignores the style repository, unlike the library.
        this.slots = slots;
    }
}
