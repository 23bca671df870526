/* Stand-in for the androidx watch-face library (not served by any registry here): CurrentUserStyleRepository, only passed through. */
package androidx.wear.watchface.style;

public class CurrentUserStyleRepository {
}
