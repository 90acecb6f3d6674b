/*
 * IntentDispatcher.SendListener that, for each intent, calls Broadcaster.sendToPackage for the
 * intent's target package and then broadcasts the intent through the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

//广播器 - 通过 Intent 广播消息
class IntentBroadcaster implements IntentDispatcher.SendListener {

    // 构造函数
    IntentBroadcaster(PushManager2 push, Context app) {
        this.manager = push;
        this.context = app;
    }

    // 发送 Intent
    @Override
    public void sendIntent(Intent intent) {
        Broadcaster.sendToPackage(context, intent.getPackage());
        context.sendBroadcast(intent);
    }

    final PushManager2 manager;
    final Context context;

}
