/*
 * Sets up process-wide services when the app starts. It configures the shared HTTP client, loads
 * the cached user from preferences, builds Fresco's image pipeline on top of that client, starts
 * ActivityTracker, then schedules onAsyncInit through TaskRunner. The user record lives in one
 * static field shared by all the static accessors: loadUserInfo fills it from the stored JSON,
 * saveUserInfo replaces it, clearUserInfo resets it, and getUserInfo loads it lazily while it is
 * still null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.zenvenia.core.bean.UserInfo;
import com.tencent.smtt.sdk.QbSdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class App extends AppContextHolder {
    /**
     * Shared by every static accessor below. getUserInfo replaces a null value with an empty
     * UserInfo before returning it.
     */
    private static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initFresco, whose pipeline is built on the client returned by
        // HttpClient.getInstance().getClient().
        initHttpClient();
        loadUserInfo();
        initFresco();
        ActivityTracker.getInstance().init(this);
        // onAsyncInit is empty here; subclasses override it for work handed to
        // TaskRunner.runDeferred instead of running inline in onCreate.
        TaskRunner.runDeferred(new Runnable() {
            @Override
            public void run() {
                onAsyncInit();
            }
        });
    }

    /**
     * The result comes from ActivityTracker.isForeground(), which depends on the init(this) call
     * made in onCreate; userInfo is not consulted.
     */
    public static boolean isLoggedIn() {
        return ActivityTracker.getInstance().isForeground();
    }

    private void logProcessInfo() {
        Context ctx = getApplicationContext();
        String pkgName = ctx.getPackageName();
        int pid = android.os.Process.myPid();
        String cmdLine = readProcessCmdline(pid);

    }


    /**
     * The arguments in /proc/<pid>/cmdline are separated and ended by NUL characters, and trim()
     * strips the trailing NULs because it removes every char up to U+0020. Returns null if the
     * file cannot be opened or is empty.
     */
    private static String readProcessCmdline(int pid) {
        BufferedReader cmdlineReader = null;
        String cmdline = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            cmdline = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                cmdline = cmdline.trim();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
            }
        }
        return cmdline;
    }

    protected void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean initResult) {
                // x5 内核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + initResult);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * A missing or empty "user_info" string yields a fresh UserInfo and skips the Gson parse.
     */
    private static void loadUserInfo() {
        String userJson = AppPreferences.getInstance().getString("user_info");
        if (TextUtils.isEmpty(userJson)) {
            userInfo = new UserInfo();
            return;
        }
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
    }

    private void initFresco() {
        // One eighth of the heap limit: a 256 MB maxMemory gives a 32 MB cache. The entry and
        // queue counts are Integer.MAX_VALUE, so only this byte size bounds the cache.
        final int MAX_MEMORY_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 8);

        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // Max total size of elements in the cache
                Integer.MAX_VALUE,     // Max entries in the cache
                MAX_MEMORY_CACHE_SIZE, // Max total size of elements in eviction queue
                Integer.MAX_VALUE,     // Max length of eviction queue
                MAX_MEMORY_CACHE_SIZE); // Max cache entry size

        // Returns the same params object on every get().
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(getApplicationContext(), HttpClient.getInstance().getClient())
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .build();
        Fresco.initialize(getApplicationContext(), config);
    }


    private void initHttpClient() {
        HttpClient.getInstance().configure(null, 10000);
    }

    /**
     * A null argument leaves both the cache and preferences untouched. Only the username is
     * persisted, under "phonenum" in ConfigPrefs; the "user_info" JSON read by loadUserInfo is not
     * rewritten here.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        App.userInfo = userInfo;
        ConfigPrefs.getInstance().putString("phonenum", userInfo.username);
        PrefixedPreferences.commit();
    }

    /**
     * Synchronized so concurrent first callers do not both load. The second null check covers a
     * stored JSON of "null", which Gson parses to null.
     */
    public static synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            loadUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }

        return userInfo;
    }

    /**
     * Writes an empty string instead of removing the key; loadUserInfo treats that the same as no
     * stored user.
     */
    public static void clearUserInfo() {
        userInfo = new UserInfo();
        AppPreferences.getInstance().putString("user_info", "");
        PrefixedPreferences.commit();
    }

    /**
     * Hook for subclasses, run through TaskRunner.runDeferred from onCreate; empty by default.
     */
    protected void onAsyncInit() {

    }

}
