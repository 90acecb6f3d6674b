/*
 * Runnable that calls refreshAll on one LayoutWatcher; LayoutWatcher posts it to its main-thread
 * handler.
 */
package unnamed;

class LayoutRefreshTask implements Runnable
{
    final LayoutWatcher layoutWatcher;
    LayoutRefreshTask(LayoutWatcher watcher)
    {
        layoutWatcher=watcher;
    }
    public void run()
    {
        layoutWatcher.refreshAll();
    }
}
