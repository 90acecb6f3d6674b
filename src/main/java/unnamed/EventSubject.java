package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Carries a screen's lifecycle events; late subscribers get the latest event.
 */
public class EventSubject<E> implements EventStream<E> {
    private final BehaviorSubject<E> subject = BehaviorSubject.create();

    public static <E> EventSubject<E> create() {
        return new EventSubject<>();
    }

    public void onNext(E event) {
        subject.onNext(event);
    }

    public void emit(E event) {
        onNext(event);
    }

    public EventStream<E> asObservable() {
        return this;
    }

    public EventStream<E> asStream() {
        return this;
    }

    @Override
    public Observable<E> events() {
        return subject.hide();
    }
}
