package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * AppPreferences under the name the login screens store "user_info" with: CacheStore.getInstance()
 * is AppPreferences.getInstance().
 */
public class CacheStore extends AppPreferences {
    private CacheStore() {
        super("limixuexi");
    }

    // The analytics SDK's part: its switch for the hourly flush, kept in the file td_switch.
    static boolean enabled = true;
    static RandomAccessFile cacheFile;
    static Closeable stream;
    static Handler refreshHandler;
    private static FileLock lock;

    static void load() {
        Codec.execute(new CacheLoadTask());
    }

    static synchronized void lock() throws IOException {
        cacheFile = new RandomAccessFile(new File(AppConfig.context.getFilesDir(), "td_switch"), "rw");
        stream = cacheFile;
        lock = cacheFile.getChannel().lock();
    }

    static synchronized void unlock() {
        try {
            if (lock != null) lock.release();
        } catch (IOException e) {
            ErrorLogger2.log(e);
        }
    }

    static synchronized void startCache() {
        if (refreshHandler == null) {
            refreshHandler = new PeriodicHandler(Looper.getMainLooper());
            refreshHandler.sendEmptyMessageDelayed(0, 3600000L);
        }
    }

    static void flush() {
        for (ChannelType channel : ChannelType.values()) {
            Message.obtain(ConnectionState.getInstance().handler, 5, channel).sendToTarget();
        }
    }

    static void setEnabled(boolean enabled) throws IOException {
        CacheStore.enabled = enabled;
        lock();
        try {
            cacheFile.seek(0L);
            cacheFile.writeBoolean(enabled);
        } finally {
            unlock();
            cacheFile.close();
        }
        if (enabled) startCache();
    }
}
