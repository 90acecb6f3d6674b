package unnamed;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

/**
 * Completes the bound Flowable when the lifecycle emits the given event.
 */
public class LifecycleBinding<T> implements ActivityHost<T> {
    private final Observable<?> until;

    public <E> LifecycleBinding(EventStream<E> lifecycle, final E event) {
        until = lifecycle.events().filter(new Predicate<E>() {
            @Override
            public boolean test(E e) {
                return e.equals(event);
            }
        });
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.takeUntil(until.toFlowable(BackpressureStrategy.LATEST));
    }
}
