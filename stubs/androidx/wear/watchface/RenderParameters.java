/* Stand-in for the androidx watch-face library (not served by any registry here): RenderParameters, only passed through. */
package androidx.wear.watchface;

/**
 * Carries nothing here, while the library's parameters hold the draw mode and layers.
 */
public class RenderParameters {
}
