// Stand-in for Umeng's analytics agent (MobclickAgent): no analytics service here, events and errors go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void onProfileSignIn(String provider, String puid) {
        Log.i(TAG, "sign in " + provider + " " + puid);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off");
    }

    public static void reportError(String tag, String error) {
        Log.e(TAG, tag + ": " + error);
    }
}
