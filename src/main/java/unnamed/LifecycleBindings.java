package unnamed;

/**
 * Binds to a fragment lifecycle event.
 */
public class LifecycleBindings {
    public static <T> LifecycleBinding<T> untilEvent(EventSubject<FragmentLifecycleEvent> lifecycle, FragmentLifecycleEvent event) {
        return LifecycleBinder.bindUntil(lifecycle, event);
    }
}
