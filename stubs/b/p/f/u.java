/* Stand-in for the androidx watch-face library (not served by any registry here): Observer of a watch data value. */
package b.p.f;

public interface u<T> {
    void a(T value);
}
