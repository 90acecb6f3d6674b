package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Receives bus events; override whichever of accept, onEvent, call or onNext fits.
 */
public abstract class SubscriberCallback<T> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
        onEvent(t);
    }

    public void onEvent(T t) throws Exception {
        call(t);
    }

    public void call(T t) throws Exception {
        onNext(t);
    }

    public void onNext(T t) throws Exception {
    }
}
