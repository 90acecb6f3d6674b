package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Sends what DataStore holds to the analytics address. dispatch marks a channel; flush posts each
 * marked channel's records to its address and deletes them once all went through, keeping them
 * for the next flush when one fails.
 */
final class ConnectionState {
    private static ConnectionState instance;
    final Handler handler;
    private final Set<ChannelType> pending = new LinkedHashSet<>();

    private ConnectionState(Looper looper) {
        handler = new EventHandler(this, looper);
    }

    static synchronized ConnectionState getInstance() {
        if (instance == null) {
            instance = new ConnectionState(MessageHub.getHandler().getLooper());
        }
        return instance;
    }

    void dispatch(ChannelType channel) {
        pending.add(channel);
    }

    void flush() throws Exception {
        for (Iterator<ChannelType> it = pending.iterator(); it.hasNext(); ) {
            ChannelType channel = it.next();
            List records = DataStore.getInstance().query(channel);
            if (records != null) {
                for (Object record : records) {
                    if (HttpClient2.request(channel.json(), (String) record, true) / 100 != 2) {
                        return;
                    }
                }
                DataStore.getInstance().delete(channel);
            }
            it.remove();
        }
    }

    /** True when the daily report has not gone out today. */
    static boolean shouldSend() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR) * 1000 + now.get(Calendar.WEEK_OF_YEAR);
        return AppConfig.context.getSharedPreferences("TD_app_pefercen_profile", 0).getInt("TD_sdk_last_send_time", 0) != today;
    }
}
