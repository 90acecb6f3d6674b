package unnamed;

/**
 * Binds to an activity's whole life: the bound work ends on DESTROY.
 */
public class ActivityLifecycleBinder {
    public static <T> LifecycleBinding<T> bindStart(EventSubject<LifecycleEvent> lifecycle) {
        return LifecycleBinder.bindUntil(lifecycle, LifecycleEvent.DESTROY);
    }
}
