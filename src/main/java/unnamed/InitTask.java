/*
 * Runs the startup sequence in a fixed order: PreInitStep, then an init message with what-code 101
 * posted to MessageHub's handler, then PostInitStep and CacheStore.load. A throwable at any step
 * skips the remaining ones and is logged instead of propagating.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

class InitTask implements Runnable {
    final MessageHub owner;
    final ChannelType service;

    InitTask(final MessageHub owner, final ChannelType service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public void run() {
        try {
            PreInitStep.run();
            final MessageHub.MessageParams msg = new MessageHub.MessageParams();
            msg.values.put("apiType", 1);
            // A missing appId or channelId is sent as an empty string, never as null.
            msg.values.put("appId", MessageHub.appId != null ? MessageHub.appId : "");
            msg.values.put("channelId", MessageHub.channelId != null ? MessageHub.channelId : "");
            msg.values.put("service", this.service);
            msg.values.put("action", "init");
            final Message message = Message.obtain(MessageHub.getHandler(), 101, msg);
            message.sendToTarget();
            PostInitStep.run();
            CacheStore.load();
        } catch (final Throwable thr) {
            Log.e("InitTask", "Initialization failed", thr);
        }
    }
}
