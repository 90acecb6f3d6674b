/*
 * An abstract activity base that runs a fixed startup order in onCreate: initViews, reflective
 * @InjectView injection from the window's decor view, startInit, then initArgs. startInit starts a
 * worker thread that builds the data-ready callback and posts a message carrying this activity to
 * a static handler, which then runs that activity's onDataReady. The calling thread meanwhile runs
 * onPageReady and initData without waiting for the worker. Clicks registered through this class
 * reach widgetClick. switchFragment and switchPage show a target in a container and hide the
 * visible current one. Subclasses override the empty hooks.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public abstract class BaseActivity2 extends CoreActivity implements View.OnClickListener, PageLifecycle, PageListener, PageNavigator {

    /**
     * The fragment last passed to switchFragment; the equals check there compares against it.
     */
    protected BaseFragment2 currentFragment;
    /**
     * The page last passed to switchPage, used the same way as currentFragment.
     */
    protected ContentPage currentPage;

    /**
     * Held per activity; the init message carries its activity, so the handler runs that
     * activity's callback.
     */
    private Callback initCallback;
    /**
     * Marks the init message; handleMessage ignores any other what value.
     */
    public static final int MSG_INIT_DONE = 225808;
    interface Callback {
        void run();
    }

    /**
     * 在后台线程中执行，设置数据就绪时的回调
     */
    @Override
    public void initCallbacks() {
        // Assigned on the worker thread before the message is sent, so it is set by the time the
        // handler reads it.
        initCallback = new Callback() {
            @Override
            public void run() {
                onDataReady();
            }
        };
    }

    /**
     * 启动后台初始化线程，然后依次调用onPageReady()和initData()
     */
    private void startInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initCallbacks();
                // The activity travels as obj because the handler is static and shared by every
                // instance.
                initHandler.obtainMessage(MSG_INIT_DONE, BaseActivity2.this).sendToTarget();
            }
        }).start();
        // These run right after start() on the caller's thread, so they may finish before or after
        // initCallbacks on the worker.
        onPageReady();
        initData();
    }

    /**
     * A single handler for all instances, built with the no-argument constructor, so it uses the
     * Looper of the thread that initializes this class.
     */
    private static Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT_DONE) {
                ((BaseActivity2) msg.obj).initCallback.run();
            }
        }
    };


    /**
     * 如果控件需要触发监听事件，则加入此点击事件
     *
     * @param v {@link android.view.View}
     */
    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 重写findViewById方法，减少由于findViewById()所造成的类型转换
     *
     * @param id {@link android.view.View}的id
     * @param <T> 范型
     * @return View
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }

    /**
     * 重写findViewById方法，减少由于findViewById()所造成的类型转换
     *
     * @param id {@link android.view.View}的id
     * @param isClickable 控件是否需要监听点击事件
     * @param <T> 范型
     * @return View
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewWithClick(int id, boolean isClickable) {
        // findViewById returns null for an unknown id; with isClickable true, setOnClickListener
        // then throws NullPointerException.
        View view = findViewById(id);
        if (isClickable) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows, so @InjectView fields are still null inside initViews.
        initViews();
        ViewInjector.injectActivity(BaseActivity2.this);
        startInit();
        initArgs();
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs before the framework's own onDestroy.
        releaseResources();
        super.onDestroy();
    }

    /**
     * 回调方法，当有数据时进行回调
     */
    protected void onDataReady() {
    }

    /**
     * 允许焦点在Fragment之间切换
     *
     * @param containerId
     * @param fragment
     */
    public void switchFragment(int containerId, BaseFragment2 fragment) {
        // Switching to the current fragment is a no-op; a null fragment throws
        // NullPointerException here.
        if (fragment.equals(currentFragment)) {
            return;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // The fragment is tagged with its class name.
        if (!fragment.isAdded()) transaction.add(containerId, fragment, fragment.getClass().getName());

        // onShow is called only when a hidden fragment is shown again, not when it is first added.
        if (fragment.isHidden()) {
            transaction.show(fragment);
            fragment.onShow();
        }

        // The previous fragment is hidden only if it is visible; it stays added.
        if (currentFragment != null && currentFragment.isVisible()) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;

        transaction.commit();
    }

    /**
     * 允许焦点在Page之间切换
     *
     * @param containerId
     * @param page
     */
    public void switchPage(int containerId, ContentPage page) {
        if (page.equals(currentPage)) {
            return;
        }

        PageTransaction transaction = getPageManager().beginTransaction();

        if (!page.isAdded()) transaction.add(containerId, page, page.getClass().getName());

        if (page.isHidden()) {
            transaction.show(page);
            page.onShow();
        }

        if (currentPage != null && currentPage.isVisible()) {
            transaction.hide(currentPage);
        }

        currentPage = page;

        transaction.commit();
    }

    protected PageManager getPageManager() {
        // Returns a new manager on every call.
        return new PageManager(this);
    }

    @Override
    public void initViews(){
    }

    @Override
    public void initData(){
    }

    @Override
    public void widgetClick(View v){
    }

    @Override
    public void onPageReady(){
    }

    @Override
    public void initArgs(){
    }

    @Override
    public void releaseResources(){
    }

}
