package unnamed;

/**
 * Binds to a fragment's view: the bound work ends on DESTROY_VIEW.
 */
public class FragmentBindings {
    public static <T> LifecycleBinding<T> bindFragment(EventSubject<FragmentLifecycleEvent> lifecycle) {
        return LifecycleBinder.bindUntil(lifecycle, FragmentLifecycleEvent.DESTROY_VIEW);
    }
}
