/*
 * Main-looper handler that flushes CacheStore on every message and then has
 * CacheStore.refreshHandler send message 0 again after 3 600 000 ms, which is one hour.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PeriodicHandler extends Handler
{
    PeriodicHandler(Looper mainLooper)
    {
        super(mainLooper);
    }
    public void handleMessage(Message message)
    {
        CacheStore.flush();
        CacheStore.refreshHandler.sendEmptyMessageDelayed(0,3600000L);
    }
}
