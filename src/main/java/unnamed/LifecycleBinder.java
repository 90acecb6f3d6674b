package unnamed;

/**
 * A fragment that hands out lifecycle bindings; bindUntil makes one for any event stream.
 */
public interface LifecycleBinder {
    LifecycleBinding bindToLifecycle();

    EventStream<?> lifecycle();

    LifecycleBinding provideScope(Object requester);

    static <T, E> LifecycleBinding<T> bindUntil(EventSubject<E> lifecycle, E event) {
        return new LifecycleBinding<>(lifecycle, event);
    }
}
