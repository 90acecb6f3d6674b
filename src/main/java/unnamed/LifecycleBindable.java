package unnamed;

/**
 * An activity that hands out lifecycle bindings.
 */
public interface LifecycleBindable {
    ActivityHost2 bind(Object lifecycle);

    EventStream<LifecycleEvent> getLifecycleObservable();

    ActivityHost2 bindToLifecycle();
}
