package unnamed;

/**
 * An EventObserver for a screen's request that shows its errors as toasts.
 */
public class ResponseCallback<T> extends EventObserver<T> {
    public ResponseCallback(int key) {
        super(key);
        setToastEnabled(true);
    }
}
