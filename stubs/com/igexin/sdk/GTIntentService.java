// Stand-in for Getui's GTIntentService: the app's service that PushManager starts with each push event
// (service pid, client id, online state, transmitted payload, command result); it hands the event to the callback.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    static final String EXTRA_KIND = "com.igexin.sdk.kind";
    static final String EXTRA_VALUE = "com.igexin.sdk.value";
    static final int KIND_PID = 0;
    static final int KIND_CLIENT_ID = 1;
    static final int KIND_ONLINE = 2;
    static final int KIND_DATA = 3;
    static final int KIND_COMMAND = 4;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Object value = intent.getSerializableExtra(EXTRA_VALUE);
            switch (intent.getIntExtra(EXTRA_KIND, -1)) {
                case KIND_PID:
                    onReceiveServicePid(this, (Integer) value);
                    break;
                case KIND_CLIENT_ID:
                    onReceiveClientId(this, (String) value);
                    break;
                case KIND_ONLINE:
                    onReceiveOnlineState(this, (Boolean) value);
                    break;
                case KIND_DATA:
                    onReceiveMessageData(this, (GTTransmitMessage) value);
                    break;
                case KIND_COMMAND:
                    onReceiveCommandResult(this, (GTCmdMessage) value);
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
