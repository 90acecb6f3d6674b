package unnamed;

/**
 * Lifecycle events of an activity, sent on its EventSubject.
 */
public enum LifecycleEvent {
    DESTROY
}
