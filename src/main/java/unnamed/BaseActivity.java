/*
 * Base screen that wraps every layout in a shared frame holding a content container and a loading
 * overlay. It binds ButterKnife views and collects event subscriptions so they are disposed
 * together with the views on destroy. Every setContentView variant routes through initBaseLayout,
 * which must run before contentLayout, loadingLayout or findViewSafe are used. An animEnabled flag
 * drops repeated startActivity calls between leaving and returning to the screen, and by default
 * an AuthEvent finishes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.seldevex.limi.limi_learn_teacherapp.R;
import io.reactivex.disposables.Disposable;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends SwipeBackActivity {
    protected RelativeLayout loadingLayout;
    protected TextView loadingDesc;
    protected SimpleDraweeView loadingView;
    protected FrameLayout contentLayout;
    protected Context context;
    private Unbinder unbinder;
    /**
     * Read in onCreate, so a subclass must call setFinishOnBtzEvent(false) before super.onCreate
     * for it to take effect.
     */
    private boolean finishOnBtzEvent = true;

    protected void setFinishOnBtzEvent(boolean finishOnBtzEvent) {
        this.finishOnBtzEvent = finishOnBtzEvent;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        inflateContent(layoutResID, true);
    }

    /**
     * With autoReleaseViews false no Unbinder is kept, and releaseViews then has nothing to
     * unbind.
     */
    public void inflateContent(@LayoutRes int layoutResID, boolean autoReleaseViews) {
        initBaseLayout();
        contentLayout.addView(AppContext.getInflater().inflate(layoutResID, null));
        if (autoReleaseViews) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void setContentView(View view) {
        // Each call rebuilds the whole activity view from the base layout, so earlier content is
        // dropped instead of being appended.
        initBaseLayout();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // params are discarded; the view is added through the single-argument overload.
        setContentView(view);
    }

    /**
     * Hook called after the first global layout of the decor view (see onCreate); empty here.
     */
    public void initSwipeLayout() {
    }

    private void initBaseLayout() {
        // super.setContentView is used because this class's own overrides would recurse back into
        // initBaseLayout.
        super.setContentView(AppContext.getInflater().inflate(R.layout.activity_base, null));
        contentLayout = (FrameLayout) findViewById(R.id.content);

        loadingLayout = findViewById(R.id.loading_layout);
        loadingView = loadingLayout.findViewById(R.id.loading_view);
        // Returning touchEnabled (true by default) consumes touches on the overlay while it is
        // visible, so the content below does not receive them.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchEnabled;
            }
        });
        loadingDesc = loadingLayout.findViewById(R.id.tv_loading_desc);
        ImageLoader3.loadResourceFresco(R.drawable.loading_default, loadingView);
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public View getContentView() {
        return contentLayout;
    }

    /**
     * Shows the loading overlay over the content; while touchEnabled is true it also blocks touches.
     */
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Read by the overlay touch listener; LoadingActivity sets it to false when a false FlagHolder
     * event arrives.
     */
    private boolean touchEnabled = true;

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Created lazily on the first add. unsubscribeAll disposes and clears it but keeps the list.
     */
    private List<Disposable> subscriptions;

    protected void addSubscription(Disposable subscription) {
        if (subscriptions == null) {
            subscriptions = new LinkedList<>();
        }
        subscriptions.add(subscription);
    }

    @SuppressWarnings("unchecked")
    protected void subscribe(Class c, boolean sticky, SubscriberCallback action) {
        // The Disposable from TaskRunner.observe is stored so releaseViews can dispose it with the
        // others.
        addSubscription(TaskRunner.observe(c, sticky, action));
    }

    protected void subscribeEvent(Class c, SubscriberCallback action) {
        subscribe(c, true, action);
    }

    @SuppressWarnings("unchecked")
    protected void subscribeWithId(int id, Class c, boolean sticky, SubscriberCallback action) {
        addSubscription(TaskRunner.observeKeyed(id, c, sticky, action));
    }

    protected void subscribeEventWithId(int id, Class c, SubscriberCallback action) {
        subscribeWithId(id, c, true, action);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewSafe(int id) {
        // Looks only inside contentLayout and returns null before initBaseLayout has run. The cast
        // is unchecked, so a wrong type argument fails at the caller's assignment.
        return contentLayout == null ? null : (T) contentLayout.findViewById(id);
    }

    /**
     * Run from onDestroy. It empties the content, disposes the subscriptions, unbinds ButterKnife,
     * then passes this activity to InputLeakFixer.
     */
    protected void releaseViews() {
        if (contentLayout != null) {
            contentLayout.clearAnimation();
            contentLayout.removeAllViews();
        }
        unsubscribeAll();
        if (unbinder != null) {
            unbinder.unbind();
        }
        InputLeakFixer.fixActivityLeak(this);
    }

    private void unsubscribeAll() {
        if (subscriptions == null) {
            return;
        }
        for (Disposable subscription : subscriptions) {
            TaskRunner.dispose(subscription);
        }
        subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the finish transition replaces the default one.
        overrideFinishAnim();
    }

    protected final boolean canSwipeBack() {
        return SwipeBackHelper.canSwipe(this);
    }

    protected void overrideStartAnim() {
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit);
    }

    protected void overrideFinishAnim() {
        overridePendingTransition(R.anim.activity_finish_enter, R.anim.activity_finish_exit);
    }


    @NonNull
    @Override
    public final LayoutInflater getLayoutInflater() {
        return AppContext.getInflater();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Subscribes with sticky true, so an AuthEvent posted before this screen was created can
        // also finish it.
        if (finishOnBtzEvent) {
            subscribeEvent(AuthEvent.class, new SubscriberCallback<AuthEvent>() {
                @Override
                public void onEvent(AuthEvent authEvent) throws Exception {
                    finish();
                }
            });
        }
        //首次全局布局完成后回调一次 initSwipeLayout
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                initSwipeLayout();
                // removeOnGlobalLayoutListener exists only from API 16. Below that the listener
                // stays registered and initSwipeLayout runs on every layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 是否允许启动新界面并播放过渡动画
     */
    private boolean animEnabled = true;

    public void disableAnim() {
        animEnabled = false;
    }

    public void enableAnim() {
        animEnabled = true;
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen re-enables the navigation that startActivity blocked.
        enableAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On API 17 and later, releaseViews runs only when isDestroyed() reports true after
        // super.onDestroy(); older versions release unconditionally.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed()) {
                releaseViews();
            }
        } else {
            releaseViews();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // While disabled, the intent is dropped silently, so a double tap starts only one screen
        // until onResume or onActivityResult re-enables it.
        if (isAnimEnabled()) {
            super.startActivity(intent);
            //回到本界面前屏蔽再次跳转
            disableAnim();
            overrideStartAnim();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isAnimEnabled()) {
            super.startActivityForResult(intent, requestCode);
            //回到本界面前屏蔽再次跳转
            disableAnim();
            overrideStartAnim();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enabled here as well as in onResume, since onActivityResult is delivered before
        // onResume.
        enableAnim();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
