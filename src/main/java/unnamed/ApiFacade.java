/*
 * Exposes static entry points that forward analytics calls to one shared AnalyticsApi instance.
 * Most of them first call ensureInit, which stores the application context in AppConfig.context
 * and gets the instance from MessageHub.getInstance on first use, then call the matching api
 * method. Those methods catch and print every Throwable, so callers see no exception; getDeviceId
 * returns null instead. Methods without a Context parameter pass the stored AppConfig.context, so
 * they can only initialize after some call has supplied a context. getAppId, getChannelId,
 * getNetworkType, disableLog and enableLog never touch the shared instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class ApiFacade {
    /**
     * Copied once from EventReporter.debug when the class initializes; enableLog, disableLog and
     * setLogEnabled do not change it.
     */
    public final static boolean logEnabled = EventReporter.debug;

    /**
     * Created in ensureInit and then reused by every entry point; it stays null while no context
     * is available, and calls made through it then throw NullPointerException.
     */
    private static AnalyticsApi api;

    /**
     * Reads configuration straight from AppConfig for the given channel without initializing the
     * shared instance; getChannelId and getNetworkType work the same way.
     */
    public static String getAppId(final Context context, final ChannelType service) {
        return AppConfig.getAppId(context, service);
    }

    public static String getChannelId(final Context context, final ChannelType service) {
        return AppConfig.getChannelId(context, service);
    }

    /**
     * Neither initializes nor catches: if no entry point has created api yet, this throws
     * NullPointerException to the caller.
     */
    public static Context getContext() {
        return api.getContext();
    }

    public static int getNetworkType(final Context context) {
        return SystemProbe.getNetworkType(context);
    }

    /**
     * Synchronized on the class like ensureInit, so initialization and the start call run as one
     * unit with respect to the other synchronized entry points.
     */
    public static synchronized void initService(final Context context, final ChannelType service) {
        try {
            ensureInit(context, service);
            api.onAppStart(context, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Reads MessageHub.enabled, the flag PageEventTask checks before posting; it is separate from
     * Logger.enabled and from logEnabled.
     */
    public static boolean isDebugMode() {

        return MessageHub.enabled;
    }

    /**
     * Uses AppConfig.context, so if no earlier call stored a context, ensureInit logs an error,
     * api stays null and the resulting exception is printed; every later method that passes
     * AppConfig.context behaves the same.
     */
    public static void onEventCallback(String eventId, AccountInfo.AccountType accountType, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountEvent(eventId, accountType, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void onEventCallbackWithLabel(String eventId, AccountInfo.AccountType accountType, String args, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountEventWithName(eventId, accountType, args, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Page callbacks pass the Activity to ensureInit, which stores only its application context,
     * while the api receives the Activity itself.
     */
    public static void onPageEnd(final Activity activity, final ChannelType service) {
        try {
            ensureInit(activity, service);
            api.onPagePause(activity, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setAppTag(String tag, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventName(tag, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setSessionId(String s, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountChange(s, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void trackAccountLabelEvent(String accountId, AccountInfo.AccountType accountType, String args, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountRegisterWithName(accountId, accountType, args, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void trackAccountEvent(String accountId, AccountInfo.AccountType accountType, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountLogin(accountId, accountType, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setAccountInfo(String accountId, AccountInfo.AccountType accountType, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountRegister(accountId, accountType, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setDeviceTag(String tag, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.setDeviceId(tag, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Arguments are passed to onEventBasic in the order received, with the channel last; no value
     * is checked or converted here.
     */
    public static void reportNotification(String n, String b, int s, String v, String f, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventBasic(n, b, s, v, f, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * reportOrder, reportOrderItem and reportPayment forward every argument unchanged, including a
     * null EventParams, to onEventWithParams, onEventFull and onEventExtended.
     */
    public static void reportOrder(String name, String orderId, EventParams params, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventWithParams(name, orderId, params, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void reportOrderItem(String orderId, String itemId, int itemNum, String itemName, String currency, EventParams params, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventFull(orderId, itemId, itemNum, itemName, currency, params, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * revenue and source are plain ints passed as given; no range or currency check happens on
     * this side.
     */
    public static void reportPayment(String orderId, String payType, int revenue, String currency, String action, String reason, int source, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventExtended(orderId, payType, revenue, currency, action, reason, source, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setSessionKey(String key, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.setAccountKey(key, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void reportProfile(String profile, EventParams params, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEvent(profile, params, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * The OrderInfo object is handed over as is; a null orderInfo reaches onOrder unchanged.
     */
    public static void reportBean(OrderInfo orderInfo, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onOrder(orderInfo, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void reportEvent(String key, String value, int revenue, String currency, String reason, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventCount(key, value, revenue, currency, reason, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * reportDuration and reportCount differ only by the duration value; both keep sessionId and
     * extra in the same positions.
     */
    public static void reportDuration(String name, String sessionId, String extra, int duration, int count, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventDetailed(name, sessionId, extra, duration, count, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void reportCount(String name, String sessionId, String extra, int count, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onEventSimple(name, sessionId, extra, count, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setEventTag(String tag, ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.onAccountEnd(tag, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void onPageResume(final Activity activity, final ChannelType service) {
        try {
            ensureInit(activity, service);
            api.onPageResume(activity, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void onPageStart(final Activity activity, final String name, final String classname,
        final ChannelType service) {
        try {
            ensureInit(activity, service);
            api.onPageEvent(activity, name, classname, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * As in removeExtra, the channel only takes part in initialization; setUserProperty receives
     * no channel, so the call is the same whichever channel is given.
     */
    public static void putExtra(final String extraId, final Object value, final ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.setUserProperty(extraId, value);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void removeExtra(final String extraId, final ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            // The service argument only takes part in initialization; a null value removes the
            // key.
            api.setUserProperty(extraId, null);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * The given context is used both to initialize and, together with the throwable, as an
     * argument to onError.
     */
    public static void reportThrowable(final Context context, final Throwable throwable, final ChannelType service) {
        try {
            ensureInit(context, service);
            api.onError(context, throwable, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    // Remembers the application context and lazily creates the shared instance.
    private static synchronized void ensureInit(final Context context, final ChannelType service) {
        // Stores the application-wide context rather than the passed Activity or other context; a
        // null argument leaves any previously stored context in place.
        if (context != null) AppConfig.context = context.getApplicationContext();

        // With nothing stored and nothing passed, initialization stops here and api may remain
        // null, so the caller's next api call throws and is caught there.
        if (AppConfig.context == null) {
            Logger.error("Init failed Context is null ");
            return;
        }
        // Created only on the first successful pass and reused afterwards; the synchronized method
        // keeps two threads from creating it twice.
        if (api == null) {
            System.currentTimeMillis();
            api = MessageHub.getInstance();
        }
    }

    /**
     * Unlike enableLog and disableLog, this initializes and forwards the flag to api.setDebugMode;
     * Logger.enabled is not changed here.
     */
    public static void setLogEnabled(final boolean enabled, final ChannelType service) {
        try {
            ensureInit(AppConfig.context, service);
            api.setDebugMode(enabled);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Synchronized, unlike trackFullEvent; a single value string goes to onCustomEvent rather than
     * to the label-and-map path.
     */
    public static synchronized void trackEvent(final Context context, final String name, String value, final ChannelType service) {
        try {
            ensureInit(context, service);
            api.onCustomEvent(context, name, value, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * setAccountId and setUserId pass the raw context to the api along with the id; only the
     * stored copy is converted to the application context.
     */
    public static void setAccountId(final Context context, final String accountId, final ChannelType service) {
        try {
            ensureInit(context, service);
            api.onAppEvent(context, accountId, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    public static void setUserId(final Context context, final String userId, final ChannelType service) {
        try {
            ensureInit(context, service);
            api.onAppPause(context, userId, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Returns null when initialization or the lookup throws, so a null result does not by itself
     * tell failure apart from a null returned by the api.
     */
    public static synchronized String getDeviceId(final Context context, final ChannelType service) {
        try {
            ensureInit(context, service);
            return api.getDeviceId(context, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
            return null;
        }
    }

    public static void setSwitch(final Context context, boolean enabled, final ChannelType service) {
        try {
            ensureInit(context, service);
            // The service argument only takes part in initialization; setReportEnabled receives
            // just the flag.
            api.setReportEnabled(enabled);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * These overloads all end in trackFullEvent: for example trackSimpleEvent(ctx, "buy", svc)
     * becomes trackFullEvent(ctx, "buy", "", null, svc), while trackMapEvent sends a null label
     * with the map.
     */
    public static void trackSimpleEvent(final Context context, final String name, final ChannelType service) {
        trackLabelEvent(context, name, "", service);
    }

    public static void trackLabelEvent(final Context context, final String name, final String label, final ChannelType service) {
        trackFullEvent(context, name, label, null, service);
    }

    public static void trackMapEvent(final Context context, final String name, final Map map, final ChannelType service) {
        trackFullEvent(context, name, null, map, service);
    }

    public static void trackFullEvent(final Context context, final String name, final String label, final Map map, final ChannelType service) {
        try {
            ensureInit(context, service);
            api.onCustomEventWithParams(context, name, label, map, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Takes the channel first and uses the stored context; the tag becomes the event name with an
     * empty label and no map, the same shape trackSimpleEvent produces.
     */
    public static void trackAppEvent(final ChannelType service, final String appTag) {
        try {
            ensureInit(AppConfig.context, service);
            api.onCustomEventWithParams(AppConfig.context, appTag, "", null, service);
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Only clears Logger.enabled; no initialization and no api call.
     */
    public static void disableLog() {
        try {
            Logger.enabled = false;
        } catch (final Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Changes only Logger.enabled. It does not run ensureInit and does not touch api.
     */
    public static void enableLog() {
        Logger.enabled = true;
    }

}
