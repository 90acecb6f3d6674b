package unnamed;

import android.view.View;

/**
 * BaseActivity2 calls initViews, onPageReady and initData in that order; initCallbacks runs on a
 * background thread.
 */
public interface PageListener {


    /**
     * 初始化控件，一般先findViewById一次，然后在此方法进行控件操作
     */
    void initViews();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 在此方法判断所需的控件是否绑定完毕
     */
    void onPageReady();

    /**
     * 在此方法中回调各个回调方法
     */
    void initCallbacks();

    /**
     * 如果控件需要触发监听事件，则加入此点击事件
     * @param v {@link android.view.View}
     */
    void widgetClick(View v);
}
