package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Analytics operations. Nearly every call names the Platform it targets; only getContext, init,
 * setUserProperty, setDebugMode, setReportEnabled and setUserId do not.
 */
public interface AnalyticsApi {

    public Context getContext();

    public void init();

    public void onPageResume(Activity activity, Platform platform);

    public void onPageEvent(Activity activity, String eventId, String label, Platform platform);

    public void onPagePause(Activity activity, Platform platform);

    public void onAppStart(Context context, Platform platform);

    public void onAppEvent(Context context, String value, Platform platform);

    public void onAppPause(Context context, String value, Platform platform);

    public void flush(Platform platform);

    public void onCustomEvent(Context context, String eventId, String label, Platform platform);

    public void onCustomEventWithParams(Context context, String eventId, String label, Map map, Platform platform);

    public void onError(Context context, Throwable throwable, Platform platform);

    public void onEventBasic(String eventId, String label, int number, String text, String extra, Platform platform);

    public void onEventCount(String eventId, String label, int number, String text, String extra, Platform platform);

    /**
     * Parameter order differs from onEventBasic: text comes before number here, so positional
     * callers must not swap them.
     */
    public void onEventSimple(String eventId, String label, String text, int number, Platform platform);

    public void onEventExtended(String eventId, String label, int number, String text, String extra, String detail, int amount, Platform platform);

    public void onAccountEvent(String accountId, Account.AccountKind accountKind, Platform platform);

    public void onAccountLogin(String accountId, Account.AccountKind accountKind, Platform platform);

    public void onAccountRegister(String accountId, Account.AccountKind accountKind, Platform platform);

    public void onAccountChange(String accountId, Platform platform);

    public void onAccountEnd(String accountId, Platform platform);

    public void onAccountEventWithName(String accountId, Account.AccountKind accountKind, String name, Platform platform);

    public void onAccountRegisterWithName(String accountId, Account.AccountKind accountKind, String name, Platform platform);

    public void onEvent(String eventId, EventParams eventParams, Platform platform);

    public void onEventWithParams(String eventId, String label, EventParams eventParams, Platform platform);

    public void onEventName(String name, Platform platform);

    /**
     * Same leading parameters as onEventBasic, with EventParams inserted before the Platform.
     */
    public void onEventFull(String eventId, String label, int number, String text, String extra, EventParams eventParams, Platform platform);

    /**
     * As in onEventSimple, text precedes number; amount is the second int.
     */
    public void onEventDetailed(String eventId, String label, String text, int number, int amount, Platform platform);

    public void onOrder(OrderInfo orderInfo, Platform platform);

    public void setDeviceId(String deviceId, Platform platform);

    public void setUserProperty(String key, Object value);

    /**
     * getSessionId, getDeviceId and getAppKey each need a Context as well as the Platform.
     */
    public String getSessionId(Context context, Platform platform);

    public String getDeviceId(Context context, Platform platform);

    public String getAppKey(Context context, Platform platform);

    public void setAccountKey(String key, Platform platform);

    public void setDebugMode(boolean flag);

    public void setReportEnabled(boolean flag);

    public void setUserId(String userId);
}
