package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Publisher;

/**
 * Base of the app's fragments: the subclass inflates its layout in createView, the view's
 * ButterKnife fields are bound, then initViews runs. Event subscriptions made with
 * addSubscription end, and the bindings are released, when the view is destroyed.
 */
public abstract class BaseViewFragment extends LifecycleFragment implements ActivityHost {
    /** This fragment as a request tag: the request ends when the view is destroyed. */
    protected final ActivityHost fragmentRequestTag = this;
    private Unbinder unbinder;
    private final List<Disposable> subscriptions = new ArrayList<>();

    public abstract View createView(LayoutInflater inflater);

    public void initViews() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = createView(inflater);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    protected Bundle getArgumentBundle() {
        return getArguments();
    }

    protected String getResString(int id) {
        return getString(id);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public Publisher apply(Flowable upstream) {
        return scope.apply(upstream);
    }

    public Activity getHostActivity() {
        return activity != null ? activity : getActivity();
    }

    /**
     * Sticky, like BaseActivity.subscribeEvent: the latest event already posted is delivered too.
     */
    protected void addSubscription(Class c, SubscriberCallback callback) {
        subscriptions.add(TaskRunner.observe(c, true, callback));
    }

    protected void observe(Class c, SubscriberCallback callback) {
        addSubscription(c, callback);
    }

    @Override
    public void onDestroyView() {
        for (Disposable subscription : subscriptions) {
            TaskRunner.dispose(subscription);
        }
        subscriptions.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
