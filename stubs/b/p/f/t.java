/* Stand-in for the androidx watch-face library (not served by any registry here): ObservableWatchData: a value with observers. */
package b.p.f;

import java.util.ArrayList;

public class t<T> {
    /** The current value, null until set. */
    public T a;
    public final ArrayList<u<T>> observers = new ArrayList<>();

    /** addObserver: a set value reaches the new observer at once. */
    public void a(u<T> observer) {
        observers.add(observer);
        if (a != null) {
            observer.a(a);
        }
    }

    /** removeObserver. */
    public void b(u<T> observer) {
        observers.remove(observer);
    }

    /** MutableObservableWatchData: the host sets the value and every observer hears it. */
    public static class a_2<T> extends t<T> {
        public void c(T value) {
            a = value;
            for (u<T> observer : new ArrayList<>(observers)) {
                observer.a(value);
            }
        }
    }
}
