/*
 * Keeps the session cookie, cook, token and WeChat id in static fields backed by ConfigPrefs. Each
 * setter writes both the field and the stored value, and each getter rereads the stored value
 * whenever its field is null or empty. HttpClient takes the session token from here for each
 * request it builds.
 */
package unnamed;

import android.text.TextUtils;

public class SessionStore {
    public static final String COOKIE_KEY = "Cookie";
    public static final String TOKEN_KEY = "token";
    public static final String WECHAT_ID_KEY = "UserWechatID";
    public static final String COOK_KEY = "COOK";

    private static String cookie;
    private static String cook;
    private static String token;
    private static String wechatId;

    public static void setCookie(String newCookie) {
        cookie = newCookie;
        ConfigPrefs.getInstance().putString(COOKIE_KEY, newCookie);
    }

    public static void setCook(String cak) {
        cook = cak;
        ConfigPrefs.getInstance().putString(COOK_KEY, cook);
    }

    public static void setToken(String newToken) {
        token = newToken;
        ConfigPrefs.getInstance().putString(TOKEN_KEY, token);
    }

    public static void setWechatId(String id) {
        wechatId = id;
        ConfigPrefs.getInstance().putString(WECHAT_ID_KEY, id);
    }

    public static String getCookie() {
        // An empty field counts as unset, so prefs are reread on every call until a non-empty
        // value has been stored.
        if (TextUtils.isEmpty(cookie)) {
            cookie = ConfigPrefs.getInstance().getString(COOKIE_KEY, "");
        }
        return cookie;
    }

    public static String getCook() {
        if (TextUtils.isEmpty(cook)) {
            cook = ConfigPrefs.getInstance().getString(COOK_KEY, "");
        }
        return cook;
    }

    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = ConfigPrefs.getInstance().getString(TOKEN_KEY, "");
        }
        return token;
    }

    public static String getWechatId() {
        if (TextUtils.isEmpty(wechatId)) {
            wechatId = ConfigPrefs.getInstance().getString(WECHAT_ID_KEY, "");
        }
        return wechatId;
    }

    public static void clearSession() {
        clear();
    }

    /**
     * Resets cookie, cook and token in memory and in prefs, and App's user; the WeChat id is kept.
     */
    public static void clear() {
        // Both memory and prefs are reset, since clearing only the fields would let the getters
        // reload the old values from prefs.
        cookie = null;
        cook = null;
        token = null;
        ConfigPrefs.getInstance().putString(COOKIE_KEY, "");
        ConfigPrefs.getInstance().putString(COOK_KEY, "");
        ConfigPrefs.getInstance().putString(TOKEN_KEY, "");
        App.clearUserInfo();
    }
}
