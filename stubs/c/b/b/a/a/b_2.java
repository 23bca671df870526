/* Stand-in for the watch-face library's name of Guava's ListenableFuture. */
package c.b.b.a.a;

import com.google.common.util.concurrent.ListenableFuture;

public interface b_2<V> extends ListenableFuture<V> {
}
