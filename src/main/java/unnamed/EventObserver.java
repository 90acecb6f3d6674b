/*
 * Subscriber that turns a stream's lifecycle into keyed EventBus markers and toasts, then hands
 * items to onSuccess and completion to onFinish for subclasses. With startEnabled it posts
 * FlagHolder's instance on subscribe and AppHolder's instance on each item, error and completion.
 * With finishEnabled it posts DefaultSingleton's instance on items and completion, and
 * AlternateSingleton's instance on a network-unavailable error. Listeners match markers by the
 * constructor's key, which defaults to 0.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EventObserver<T> implements Subscriber<T> {
    /**
     * 用来抓取唯一键值
     */
    private int key;

    /**
     * 生命周期事件是否开启
     */
    private boolean startEnabled, finishEnabled;

    /**
     * 吐司是否开启
     */
    private boolean toastEnabled;

    public EventObserver(int key) {
        this.key = key;
    }

    public EventObserver() {
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Requests Integer.MAX_VALUE items at once, so sources are not throttled in practice.
        subscription.request(Integer.MAX_VALUE);
        if (startEnabled) {
            TaskRunner.postWithKey(key, FlagHolder.getInstance());
        }
    }

    @Override
    public void onNext(T data) {
        // Markers are posted for each item and again in onComplete, so one item followed by
        // completion posts each enabled marker twice.
        postStart();
        postFinish();
        onSuccess(data);
    }

    /**
     * Called with each item, after the markers.
     */
    public void onSuccess(T data) {
    }

    /**
     * Called when the stream has completed.
     */
    public void onFinish() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors post the start marker but never the finish marker, and onFinish is not called.
        postStart();
        if (e instanceof NetworkUnavailableException) {
            if (finishEnabled) {
                TaskRunner.postWithKey(key, AlternateSingleton.getInstance());
            } else {
                // Without finishEnabled the no-network message is toasted even when toastEnabled
                // is false.
                showApiError((NetworkUnavailableException) e);
            }
        } else {
            showError(e);
        }
    }

    public void showApiError(NetworkUnavailableException e) {
        ToastUtil.showToastText(e.getMessage());
    }

    public void showError(Throwable e) {
        // All other errors are toasted only when toastEnabled is set.
        if (toastEnabled) ToastUtil.showToastText(e.getMessage());
    }

    @Override
    public void onComplete() {
        postStart();
        postFinish();
        onFinish();
    }

    public EventObserver<T> setStartEnabled(boolean startEnabled) {
        this.startEnabled = startEnabled;
        return this;
    }

    public EventObserver<T> setToastEnabled(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
        return this;
    }

    public EventObserver<T> setFinishEnabled(boolean finishEnabled) {
        this.finishEnabled = finishEnabled;
        return this;
    }

    /**
     * post when event finish
     */
    private void postFinish() {
        if (finishEnabled) {
            TaskRunner.postWithKey(key, DefaultSingleton.getInstance());
        }
    }

    /**
     * post when event ends
     */
    private void postStart() {
        if (startEnabled) {
            TaskRunner.postWithKey(key, AppHolder.getInstance());
        }
    }
}
