package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The push SDK's manager: a loop takes its commands from the queue ("service-ping" has the pinger
 * start the heartbeat service again if it stopped), and it hands intents and wake-ups on to other
 * packages.
 */
class PushManager2 {
    final Context context;
    final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    final Pinger pinger = new Pinger();
    final IntentDispatcher.SendListener sender;

    PushManager2(Context context) {
        this.context = context.getApplicationContext();
        sender = new IntentBroadcaster(this, this.context);
        Thread loop = new Thread(new ServicePingLoop(this), "push-ping");
        loop.setDaemon(true);
        loop.start();
    }

    void ping() {
        queue.offer("service-ping");
    }

    void sendIntent(Intent intent) {
        sender.sendIntent(intent);
    }

    void wakePackages(List<String> packageNames) {
        new Thread(new BroadcastToPackages(this, packageNames)).start();
    }

    final class Pinger {
        void ping() {
            context.startService(new Intent(context, HeartbeatSocketService.class));
        }
    }
}
