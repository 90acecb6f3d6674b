/*
 * Static helpers that run a Runnable on a chosen thread through one-shot Flowables, plus thin
 * wrappers for posting to and subscribing on the shared EventBus. The callback variants emit the
 * runnable itself once it has run and deliver it on the main thread; the others subscribe with no
 * consumer.
 */
package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TaskRunner {
    /**
     * Runs the runnable on the main thread when the scheduler reaches it; the emitter emits
     * nothing.
     */
    public static <T> void runAsync(final Runnable runnable) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                runnable.run();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Runs the runnable later, on the main thread, as runAsync does.
     */
    public static void runDeferred(Runnable runnable) {
        runAsync(runnable);
    }

    /**
     * Runs on an io thread, then hands the runnable back to callback on the main thread; no error
     * consumer is given, so an exception from the runnable goes to RxJavaPlugins' global handler.
     */
    public static <T> void runAsyncWithCallback(final Runnable runnable, Consumer callback) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                runnable.run();
                emitter.onNext((T) runnable);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Same as runAsyncWithCallback, but each call starts a fresh thread.
     */
    public static <T> void runAsyncNewThreadWithCallback(final Runnable runnable, Consumer callback) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                runnable.run();
                emitter.onNext((T) runnable);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Each call starts a fresh thread, and nothing is returned or observed.
     */
    public static <T> void runAsyncNewThread(final Runnable runnable) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                runnable.run();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Ignores null and already-disposed disposables.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * Receives every bus event of the class on the main or io thread; keep the Disposable and pass
     * it to dispose to stop.
     */
    public static Disposable observe(Class clazz, boolean mainThread, Consumer observer) {
        return EventBus.getInstance().toObservable(clazz).observeOn(mainThread ? AndroidSchedulers.mainThread() : Schedulers.io()).subscribe(observer);
    }

    /**
     * Receives only values posted under this key through postWithKey whose value is of the class,
     * on the same threads as observe.
     */
    public static Disposable observeKeyed(int key, Class clazz, boolean mainThread, Consumer observer) {
        return EventBus.getInstance().observeKeyed(key, clazz).observeOn(mainThread ? AndroidSchedulers.mainThread() : Schedulers.io()).subscribe(observer);
    }

    public static void post(Object event) {
        EventBus.getInstance().post(event);
    }

    public static void postWithKey(int key, Object data) {
        EventBus.getInstance().postWithKey(key, data);
    }
}
