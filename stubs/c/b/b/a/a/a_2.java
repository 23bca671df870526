/* Stand-in for the watch-face library's name of Guava's immediate future; a_3 is one already done. */
package c.b.b.a.a;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;

public abstract class a_2<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> implements b_2<V> {
    protected a_2(com.google.common.util.concurrent.ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static final class a_3<V> extends a_2<V> {
        public a_3(V value) {
            super(Futures.immediateFuture(value));
        }
    }
}
