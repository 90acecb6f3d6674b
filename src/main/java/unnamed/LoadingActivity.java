/*
 * Screen base that adds an RxJava lifecycle subject, two kinds of loading dialog and a full-screen
 * error view to BaseActivity. Each instance takes its own request code from a static counter.
 * Event subscriptions keyed by that code show or dismiss the loading dialog and the error view
 * when matching events are posted. Streams bound through lifecycleHost, or through the screen
 * itself, are tied to the DESTROY event, which onDestroy emits before tearing down the dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

public class LoadingActivity extends BaseActivity implements LifecycleBindable, ActivityHost {
    /**
     * Static and shared by every instance. nextRequestCode pre-increments it, so the first screen
     * gets 1001 and the next 1002.
     */
    private static int requestCodeCounter = 1000;

    NetUnableView bottomBar;
    protected Dialog loadingDialog;
    protected LoadingDialog progressDialog;

    private boolean showLoadingOnStart;
    protected final EventSubject<LifecycleEvent> lifecycleSubject = EventSubject.create();
    /**
     * bindLifecycle reads lifecycleSubject, so that field must stay declared above this one or it
     * would still be null here.
     */
    protected ActivityHost lifecycleHost = bindLifecycle(LifecycleEvent.DESTROY);
    /** lifecycleHost under the names the screens pass to ApiRequest.setTag. */
    protected final ActivityHost requestTag = lifecycleHost;
    protected final ActivityHost activityRequestTag = lifecycleHost;
    protected final ActivityHost contextProvider = lifecycleHost;
    /**
     * Zero until onCreate assigns it, and every keyed subscription uses it.
     */
    private int requestCode;

    /**
     * The screen itself used as a request tag: the request ends when the screen is destroyed.
     */
    @Override
    public Publisher apply(Flowable upstream) {
        return lifecycleHost.apply(upstream);
    }

    @NonNull
    @CheckResult
    @Override
    public ActivityHost2 bind(@NonNull Object lifecycle) {
        // Unchecked cast: a lifecycle object that is not a LifecycleEvent throws
        // ClassCastException.
        return bindLifecycle(((LifecycleEvent) lifecycle));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must come before subscribeEvents, which keys every subscription by requestCode.
        requestCode = nextRequestCode();
        // Set immediately before subscribeEvents, so a subclass that calls setShowLoadingOnStart
        // later in its onCreate cannot turn the loading subscriptions off.
        setShowLoadingOnStart(true);
        subscribeEvents();
    }

    //用于显示加载的进度条
    public LoadingDialog initProgressDialog() {
        // Built once and reused afterwards. This dialog is separate from loadingDialog and cannot
        // be cancelled by back or by outside touches.
        if (progressDialog == null) {

            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingText("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getDialog().setCancelable(false);
        }
        return progressDialog;
    }

    public void showProgressDialog() {
        // Does nothing until initProgressDialog has built the dialog.
        if (progressDialog != null && !progressDialog.getDialog().isShowing()) {
            progressDialog.show();
        }

    }

    //用于关闭加载的进度条
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.getDialog().isShowing())
            progressDialog.dismiss();
    }


    protected int nextRequestCode() {
        return ++requestCodeCounter;
    }

    private void subscribeEvents() {
        if (showLoadingOnStart) {
            subscribeWithId(requestCode, FlagHolder.class, true, new SubscriberCallback<FlagHolder>() {
                @Override
                public void onEvent(FlagHolder flagHolder) throws Exception {
                    // A false flag also sets touchEnabled to false. A true flag leaves it
                    // unchanged, so touch stays blocked once switched off.
                    if (!flagHolder.flag) {
                        setTouchEnabled(flagHolder.flag);
                    }
                    showDefaultLoadingDialog();
                }
            });
            subscribeWithId(requestCode, AppHolder.class, true, new SubscriberCallback<AppHolder>() {
                @Override
                public void onEvent(AppHolder appHolder) throws Exception {
                    dismissLoadingDialog();
                }
            });
        }
        // hasBottomBar is called during onCreate, so an override must not depend on subclass
        // fields assigned later.
        if (hasBottomBar()) {
            subscribeWithId(requestCode, AlternateSingleton.class, true, new SubscriberCallback<AlternateSingleton>() {
                @Override
                public void onEvent(AlternateSingleton alternateSingleton) throws Exception {
                    showBottomBar();
                }
            });
            subscribeWithId(requestCode, DefaultSingleton.class, true, new SubscriberCallback<DefaultSingleton>() {
                @Override
                public void onEvent(DefaultSingleton defaultSingleton) throws Exception {
                    hideBottomBar();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted first, so streams bound to it see the event before the dialogs close
        // and BaseActivity releases its views.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        dismissLoadingDialog();
        hideLoadingDialog();
        super.onDestroy();
    }

    protected void setShowLoadingOnStart(boolean showLoadingOnStart) {
        this.showLoadingOnStart = showLoadingOnStart;
    }

    protected void showLoadingDialog(String loadingDesc) {
        dismissLoadingDialog();
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_loadmsg = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        tv_loadmsg.setText(loadingDesc);
        loadingDialog.show();
    }

    protected void showLoadingDialog() {
        showDefaultLoadingDialog();
    }

    protected void showDefaultLoadingDialog() {
        // Each call dismisses any earlier dialog before building a new one and storing it in the
        // field.
        dismissLoadingDialog();
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_loadmsg = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        tv_loadmsg.setText("加载中...");
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // The field keeps the dismissed dialog; the show methods replace it with a new one.
            loadingDialog.dismiss();
        }
    }

    public boolean hasBottomBar() {
        return false;
    }

    //显示异常显示视图
    protected void showBottomBar() {
        // Created and attached once, then later calls only make it visible. It is added to the
        // parent of contentLayout so it covers the content, which means initBaseLayout must
        // already have run.
        if (bottomBar == null) {
            bottomBar = new NetUnableView(this);
            // -1 is MATCH_PARENT for both width and height.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-1, -1);
            bottomBar.setLayoutParams(p);
            FrameLayout frameLayout = (FrameLayout) contentLayout.getParent();
            frameLayout.addView(bottomBar);
            bottomBar.bindClickListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBottomBarRetry();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        bottomBar.setVisibility(View.VISIBLE);
    }

    protected final int getRequestCode() {
        return requestCode;
    }

    /** The request code again, under the name the screens pass to their observers. */
    protected int getContext() {
        // Returns the same value as getRequestCode.
        return requestCode;
    }

    /**
     * Also returns the request code.
     */
    protected int loadingView() {
        return requestCode;
    }

    //异常页面重试回调
    public void onBottomBarRetry() {
    }

    //关闭异常显示视图
    protected void hideBottomBar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @NonNull
    @CheckResult
    @Override
    public final EventStream<LifecycleEvent> getLifecycleObservable() {
        return lifecycleSubject.asObservable();
    }

    @NonNull
    @CheckResult
    public final <T> ActivityHost<T> bindLifecycle(@NonNull LifecycleEvent event) {
        // Also called from a field initialiser to build lifecycleHost, before any constructor body
        // runs.
        return LifecycleBinder.bindUntil(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public final ActivityHost2 bindToLifecycle() {
        return ActivityLifecycleBinder.bindStart(lifecycleSubject);
    }
}
