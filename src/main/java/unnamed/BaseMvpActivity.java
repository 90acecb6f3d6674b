package unnamed;

import android.os.Bundle;

/**
 * Base of the MVP screens: after LoadingActivity's onCreate (which hands out the request code)
 * the presenter is built by newPresenter/createPresenter and this activity, which implements the
 * presenter's view, is attached to it; it is detached on destroy.
 * The request code (getPresenterView, createModel) and the lifecycle binding (presenterContext,
 * baseView, host) are also offered under the names the screens pass to their presenters.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends LoadingActivity {
    protected P presenter;
    /** Ends the screen's requests on destroy; the same binding as lifecycleHost. */
    protected final ActivityHost presenterContext = lifecycleHost;
    protected final ActivityHost baseView = lifecycleHost;
    protected final ActivityHost host = lifecycleHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter();
    }

    /**
     * Builds the presenter once and attaches this screen to it.
     */
    @SuppressWarnings("unchecked")
    protected void attachPresenter() {
        if (presenter == null) {
            presenter = (P) newPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected int getPresenterView() {
        return getRequestCode();
    }

    protected int createModel() {
        return getRequestCode();
    }

    public boolean isActive() {
        return !isFinishing();
    }

    /** Whether the screen uses the loading overlay (showLoading/hideLoading); ClassLockActivity says so. */
    public boolean isLoadingEnabled() {
        return false;
    }

    /** Hook run by a screen before its first load (StudentManageActivity); the base adds none. */
    protected void initBaseListeners() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
