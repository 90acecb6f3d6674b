/*
 * Declares the analytics operations: page and app lifecycle hooks, custom events in several
 * argument shapes, account events, orders, and device, user and reporting settings. Methods that
 * take a ChannelType use it to choose which channel the call goes to. Several event methods share
 * parameter names but order them differently, so callers must match each signature exactly rather
 * than swap one method for another.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Analytics operations. Nearly every call names the ChannelType it targets; only getContext, init,
 * setUserProperty, setDebugMode, setReportEnabled and setUserId do not.
 */
public interface AnalyticsApi {

    public Context getContext();

    public void init();

    public void onPageResume(Activity activity, ChannelType platform);

    public void onPageEvent(Activity activity, String eventId, String label, ChannelType platform);

    public void onPagePause(Activity activity, ChannelType platform);

    public void onAppStart(Context context, ChannelType platform);

    public void onAppEvent(Context context, String value, ChannelType platform);

    public void onAppPause(Context context, String value, ChannelType platform);

    public void flush(ChannelType platform);

    public void onCustomEvent(Context context, String eventId, String label, ChannelType platform);

    /**
     * The map is a raw Map, so its key and value types are not checked at compile time.
     */
    public void onCustomEventWithParams(Context context, String eventId, String label, Map map, ChannelType platform);

    public void onError(Context context, Throwable throwable, ChannelType platform);

    public void onEventBasic(String eventId, String label, int number, String text, String extra, ChannelType platform);

    /**
     * Has exactly the same parameter list as onEventBasic; only the method name tells the two
     * apart.
     */
    public void onEventCount(String eventId, String label, int number, String text, String extra, ChannelType platform);

    /**
     * Argument order differs from onEventBasic: text comes before the int number, so moving a call
     * between the two needs reordering.
     */
    public void onEventSimple(String eventId, String label, String text, int number, ChannelType platform);

    /**
     * Keeps onEventBasic's five leading parameters and adds detail and a second int, amount,
     * before the ChannelType.
     */
    public void onEventExtended(String eventId, String label, int number, String text, String extra, String detail, int amount, ChannelType platform);

    public void onAccountEvent(String accountId, AccountInfo.AccountType accountKind, ChannelType platform);

    public void onAccountLogin(String accountId, AccountInfo.AccountType accountKind, ChannelType platform);

    public void onAccountRegister(String accountId, AccountInfo.AccountType accountKind, ChannelType platform);

    /**
     * Unlike the login and register variants, onAccountChange and onAccountEnd take only the
     * account id and no AccountType.
     */
    public void onAccountChange(String accountId, ChannelType platform);

    public void onAccountEnd(String accountId, ChannelType platform);

    public void onAccountEventWithName(String accountId, AccountInfo.AccountType accountKind, String name, ChannelType platform);

    public void onAccountRegisterWithName(String accountId, AccountInfo.AccountType accountKind, String name, ChannelType platform);

    public void onEvent(String eventId, EventParams eventParams, ChannelType platform);

    public void onEventWithParams(String eventId, String label, EventParams eventParams, ChannelType platform);

    public void onEventName(String name, ChannelType platform);

    /**
     * Same leading parameters as onEventBasic, with EventParams inserted before the ChannelType.
     */
    public void onEventFull(String eventId, String label, int number, String text, String extra, EventParams eventParams, ChannelType platform);

    /**
     * As in onEventSimple, text precedes number, and a second int, amount, follows.
     */
    public void onEventDetailed(String eventId, String label, String text, int number, int amount, ChannelType platform);

    public void onOrder(OrderInfo orderInfo, ChannelType platform);

    public void setDeviceId(String deviceId, ChannelType platform);

    /**
     * The value is typed Object, so any type can be passed, and no ChannelType is given.
     */
    public void setUserProperty(String key, Object value);

    /**
     * getSessionId, getDeviceId and getAppKey each need a Context as well as the ChannelType.
     */
    public String getSessionId(Context context, ChannelType platform);

    public String getDeviceId(Context context, ChannelType platform);

    public String getAppKey(Context context, ChannelType platform);

    public void setAccountKey(String key, ChannelType platform);

    public void setDebugMode(boolean flag);

    public void setReportEnabled(boolean flag);

    public void setUserId(String userId);
}
