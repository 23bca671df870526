/* Stand-in for the androidx watch-face library (not served by any registry here): Observer of a watch data value. */
package androidx.wear.watchface;

public interface Observer<T> {
    void onChanged(T value);
}
