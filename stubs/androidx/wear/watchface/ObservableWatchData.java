/* Stand-in for the androidx watch-face library (not served by any registry here): ObservableWatchData: a value with observers. */
package androidx.wear.watchface;

import java.util.ArrayList;

public class ObservableWatchData<T> {
    /** The current value, null until set. */
    public T value;
    public final ArrayList<Observer<T>> observers = new ArrayList<>();

    /** A set value reaches the new observer at once. */
    public void addObserver(Observer<T> observer) {
        observers.add(observer);
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    /** MutableObservableWatchData: the host sets the value and every observer hears it. */
    public static class MutableObservableWatchData<T> extends ObservableWatchData<T> {
        public void setValue(T value) {
            this.value = value;
            for (Observer<T> observer : new ArrayList<>(observers)) {
                observer.onChanged(value);
            }
        }
    }
}
