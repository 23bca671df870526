/* Stand-in for the androidx watch-face library (not served by any registry here): CurrentUserStyleRepository, only passed through. */
package b.p.f.n0;

public class a_2 {
}
