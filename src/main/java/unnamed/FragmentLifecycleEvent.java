package unnamed;

/**
 * Lifecycle events of a fragment, sent on its EventSubject.
 */
public enum FragmentLifecycleEvent {
    DESTROY_VIEW
}
