package unnamed;

import android.os.Message;

/**
 * The anti-cheating part of the analytics SDK: it knows the store and posts its events to the hub
 * like any task.
 */
final class AntiCheatingHolder {
    private static final AntiCheatingHolder INSTANCE = new AntiCheatingHolder();
    private DataStore store;

    static AntiCheatingHolder get() {
        return INSTANCE;
    }

    static AntiCheatingHolder getService() {
        return INSTANCE;
    }

    void register(DataStore store) {
        this.store = store;
    }

    void postEvent(MessageHub.MessageParams event) {
        Message.obtain(MessageHub.getHandler(), 102, event).sendToTarget();
    }
}
