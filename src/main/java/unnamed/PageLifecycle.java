/*
 * Two hooks: BaseActivity2 calls initArgs last in onCreate and releaseResources before the
 * framework's onDestroy.
 */
package unnamed;

public interface PageLifecycle {
    /**
     * 获得传入该Activity或Fragment的参数
     * 建议同时使用{@link android.app.Activity#onNewIntent(android.content.Intent)}
     * 因为，在Activity已经创建的情况下，Intent传过来的参数，会直接传入onNewIntent()
     * 因此，最好在此方法中再调用一次
     */
    void initArgs();

    /**
     * 如果释放资源，请在此方法实现
     */
    void releaseResources();
}
