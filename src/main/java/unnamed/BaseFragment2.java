/*
 * An abstract fragment base whose onCreateView gets its root from createView, injects @InjectView
 * fields against that root, then runs initViews and initData. After that it starts a worker thread
 * that sets the callback and posts a message with this fragment to a static handler, which calls
 * onDataReady. findView and findViewWithClick search rootView, so they work only after createView
 * has returned.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView assigns it, so a lookup before then throws NullPointerException.
     */
    protected View rootView;

    /**
     * Held per fragment; the load message carries its fragment, so each one gets its own callback.
     */
    private Callback initCallback;
    public static final int MSG_LOAD = 225809;

    interface Callback {
        void run();
    }

    protected void setCallback() {
        initCallback = new Callback() {
            @Override
            public void run() {
                onDataReady();
            }
        };
    }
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
        return (T) rootView.findViewById(id);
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
        View view = rootView.findViewById(id);
        if (isClickable) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, container, savedInstanceState);
        // Unlike the activity base, injection runs before initViews, so injected fields are usable
        // there.
        ViewInjector.injectViews(this, rootView);
        initViews();
        initData(rootView);
        // The thread starts after initData, so onDataReady is posted after initData has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setCallback();
                initHandler.obtainMessage(MSG_LOAD, BaseFragment2.this).sendToTarget();
            }
        }).start();
        return rootView;
    }

    /**
     * 回调方法，当有数据时进行回调
     */
    protected void onDataReady() {
    }

    /**
     * Shared by all fragments; msg.obj selects whose callback runs.
     */
    private static Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD) {
                ((BaseFragment2) msg.obj).initCallback.run();
            }
        }
    };

    /**
     * Must return a non-null root, because injection and lookups search inside it.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    ;

    protected void initData(View view) {
    }

    ;

    protected void onShow() {
    }

    ;

    protected void widgetClick(View v) {
    }

    ;
}
