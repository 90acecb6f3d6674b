package unnamed;

import io.reactivex.Observable;

/**
 * A read-only stream of lifecycle events.
 */
public interface EventStream<E> {
    Observable<E> events();
}
