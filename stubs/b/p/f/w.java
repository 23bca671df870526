/* Stand-in for the androidx watch-face library (not served by any registry here): RenderParameters, only passed through. */
package b.p.f;

public class w {
}
