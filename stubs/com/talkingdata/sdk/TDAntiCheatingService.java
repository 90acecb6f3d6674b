package com.talkingdata.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the analytics vendor's anti-cheating service (its library is not served): a plain
 * service that binds nothing, so the SDK code that names it can run.
 */
public class TDAntiCheatingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
