/*
 * Process-wide event bus on a serialized PublishSubject: posts from any thread reach only current
 * subscribers, and nothing is replayed to late subscribers. Keyed posts are wrapped in KeyedValue,
 * so listeners can filter by an int key as well as by type.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {
    /**
     * Lazy double-checked singleton; volatile makes the published instance visible to other
     * threads.
     */
    private static volatile EventBus instance;
    /**
     * toSerialized lets onNext be called from several threads without overlapping deliveries.
     */
    private final Subject bus = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postWithKey(int key, Object data) {
        bus.onNext(new KeyedValue(key, data));
    }

    public <T> Observable<T> toObservable(Class<T> clazz) {
        return bus.ofType(clazz);
    }

    public <T> Observable<T> observeKeyed(final int key, final Class<T> clazz) {
        return bus.ofType(KeyedValue.class).filter(new Predicate<KeyedValue>() {
            @Override
            public boolean test(KeyedValue event) throws Exception {
                // A null value fails isInstance, so it is never delivered.
                return event.getKey() == key && clazz.isInstance(event.getValue());
            }
        }).map(new Function<KeyedValue<T>, T>() {
            @Override
            public T apply(KeyedValue<T> event) throws Exception {
                return event.getValue();
            }
        }).cast(clazz);
    }

}
