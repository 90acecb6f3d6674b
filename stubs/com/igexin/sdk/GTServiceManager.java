// Stand-in for Getui's GTServiceManager: the app's push service hands its lifecycle to it; while that service
// runs, the push connection counts as up, and PushManager reports the pid, client id and online state.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {

    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Service service) {
        PushManager.getInstance().onServiceCreated(service);
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        PushManager.getInstance().onServiceDestroyed();
    }
}
