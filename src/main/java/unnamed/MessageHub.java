package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The analytics hub behind ApiFacade. Each call runs its event task on Codec's worker; the task
 * posts its values to the hub's handler (101 init, 102 event), which stores them in DataStore and
 * has ConnectionState send them to the channel's analytics address. Message 0, posted 30 s after a
 * page ends, ends the session.
 */
public class MessageHub implements AnalyticsApi {
    static volatile boolean enabled = true;
    static volatile boolean ignorePageChange;
    static String appId;
    static String channelId;
    static String sessionId;
    static String deviceId;
    static final Map extras = new HashMap();
    private static MessageHub instance;
    private static Handler handler;

    /** The values one task sends. */
    public static final class MessageParams {
        public final Map values = new HashMap();
    }

    public static synchronized MessageHub getInstance() {
        if (instance == null) {
            instance = new MessageHub();
        }
        return instance;
    }

    static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("MessageHub");
            thread.start();
            handler = new HubHandler(thread.getLooper());
        }
        return handler;
    }

    static final class HubHandler extends Handler {
        HubHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            try {
                if (message.what == 0) {
                    EventReporter2.reportPage("2", (ChannelType) message.obj);
                } else if (message.obj instanceof MessageParams) {
                    Map values = ((MessageParams) message.obj).values;
                    PushRequest request = new PushRequest();
                    request.channel = values.get("service") != null ? (ChannelType) values.get("service") : ChannelType.app;
                    request.domain = values.containsKey("domain") ? (String) values.get("domain") : "api" + values.get("apiType");
                    request.option = (String) values.get("action");
                    request.params = values;
                    synchronized (extras) {
                        request.extras = new HashMap(extras);
                    }
                    DataStore.getInstance().send(request);
                    Message.obtain(ConnectionState.getInstance().handler, 5, request.channel).sendToTarget();
                }
            } catch (Throwable thr) {
                ErrorLogger2.log(thr);
            }
        }
    }

    private void event(ChannelType platform, String eventId, String label, Object... keysAndValues) {
        Map map = new HashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Codec.execute(new CustomEventTask(this, platform, eventId, label, map));
    }

    public Context getContext() {
        return AppConfig.context;
    }

    public void init() {
        DataStore.init();
    }

    public void onPageResume(Activity activity, ChannelType platform) {
        PageTracker.trackPageStart(activity, platform);
    }

    public void onPageEvent(Activity activity, String eventId, String label, ChannelType platform) {
        Codec.execute(new PageEventTask(this, 11, eventId, platform));
    }

    public void onPagePause(Activity activity, ChannelType platform) {
        PageTracker.trackPageEnd(activity, platform);
    }

    public void onAppStart(Context context, ChannelType platform) {
        sessionId = UUID.randomUUID().toString();
        Codec.execute(new InitTask(this, platform));
    }

    public void onAppEvent(Context context, String value, ChannelType platform) {
        Codec.execute(new LoginTask(this, platform, value));
    }

    public void onAppPause(Context context, String value, ChannelType platform) {
        setUserId(value);
    }

    public void flush(ChannelType platform) {
        Message.obtain(ConnectionState.getInstance().handler, 5, platform).sendToTarget();
    }

    public void onCustomEvent(Context context, String eventId, String label, ChannelType platform) {
        Codec.execute(new CustomEventTask(this, platform, eventId, label, null));
    }

    public void onCustomEventWithParams(Context context, String eventId, String label, Map map, ChannelType platform) {
        Codec.execute(new CustomEventTask(this, platform, eventId, label, map));
    }

    public void onError(Context context, Throwable throwable, ChannelType platform) {
        Codec.execute(new ThrowableReportTask(this, throwable, platform));
    }

    public void onEventBasic(String eventId, String label, int number, String text, String extra, ChannelType platform) {
        event(platform, eventId, label, "number", number, "text", text, "extra", extra);
    }

    public void onEventCount(String eventId, String label, int number, String text, String extra, ChannelType platform) {
        event(platform, eventId, label, "count", number, "text", text, "extra", extra);
    }

    public void onEventSimple(String eventId, String label, String text, int number, ChannelType platform) {
        event(platform, eventId, label, "text", text, "count", number);
    }

    public void onEventExtended(String eventId, String label, int number, String text, String extra, String detail, int amount, ChannelType platform) {
        Codec.execute(new CurrencyPurchaseTask(this, platform, eventId, label, number, text, extra, detail, amount));
    }

    public void onAccountEvent(String accountId, AccountInfo.AccountType accountKind, ChannelType platform) {
        Codec.execute(new LoginTask2(this, platform, accountId, accountKind));
    }

    public void onAccountLogin(String accountId, AccountInfo.AccountType accountKind, ChannelType platform) {
        Codec.execute(new AccountLoginTask(this, platform, accountId, accountKind, null));
    }

    public void onAccountRegister(String accountId, AccountInfo.AccountType accountKind, ChannelType platform) {
        Codec.execute(new AccountRegisterTask(this, platform, accountId, accountKind, null));
    }

    public void onAccountChange(String accountId, ChannelType platform) {
        Codec.execute(new ActivateTask(this, platform, accountId, null));
    }

    public void onAccountEnd(String accountId, ChannelType platform) {
        Codec.execute(new LogoutTask(this, platform));
    }

    public void onAccountEventWithName(String accountId, AccountInfo.AccountType accountKind, String name, ChannelType platform) {
        Codec.execute(new AccountLoginTask(this, platform, accountId, accountKind, name));
    }

    public void onAccountRegisterWithName(String accountId, AccountInfo.AccountType accountKind, String name, ChannelType platform) {
        Codec.execute(new AccountRegisterTask(this, platform, accountId, accountKind, name));
    }

    public void onEvent(String eventId, EventParams eventParams, ChannelType platform) {
        Codec.execute(new CustomEventTask(this, platform, eventId, null, eventParams));
    }

    public void onEventWithParams(String eventId, String label, EventParams eventParams, ChannelType platform) {
        Codec.execute(new CustomEventTask(this, platform, eventId, label, eventParams));
    }

    public void onEventName(String name, ChannelType platform) {
        Codec.execute(new RoleCreateTask(this, name, platform));
    }

    public void onEventFull(String eventId, String label, int number, String text, String extra, EventParams eventParams, ChannelType platform) {
        event(platform, eventId, label, "count", number, "text", text, "extra", extra, "params", eventParams);
    }

    public void onEventDetailed(String eventId, String label, String text, int number, int amount, ChannelType platform) {
        Codec.execute(new AddItemTask(this, platform, eventId, label, text, number, amount));
    }

    public void onOrder(OrderInfo orderInfo, ChannelType platform) {
        event(platform, "order", null, "order", orderInfo);
    }

    public void setDeviceId(String deviceId, ChannelType platform) {
        MessageHub.deviceId = deviceId;
    }

    public void setUserProperty(String key, Object value) {
        synchronized (extras) {
            if (value == null) {
                extras.remove(key);
            } else {
                extras.put(key, value);
            }
        }
    }

    public String getSessionId(Context context, ChannelType platform) {
        return sessionId;
    }

    public String getDeviceId(Context context, ChannelType platform) {
        return deviceId != null ? deviceId : DeviceIdUtil.getDeviceId(context);
    }

    public String getAppKey(Context context, ChannelType platform) {
        return AppConfig.getAppId(context, platform);
    }

    public void setAccountKey(String key, ChannelType platform) {
        Codec.execute(new ApplyTask(this, platform, key, null));
    }

    public void setDebugMode(boolean flag) {
        AppConfig.debugMode = flag;
    }

    public void setReportEnabled(boolean flag) {
        enabled = flag;
        Codec.execute(new ToggleTask(this, flag));
    }

    public void setUserId(String userId) {
        setUserProperty("userId", userId);
    }
}
