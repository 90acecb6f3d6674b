// Stand-in for Getui's PushManager. There is no push server here: initialising starts the app's push service and
// gives this install a client id (kept in preferences); alias and tag calls answer at once with the codes the
// service would send, through the registered GTIntentService, and alias() is the alias bound while online;
// receivePayload hands a transmitted payload to it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private String clientId;
    private boolean turnedOn;
    private boolean serviceRunning;
    private int sn;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<? extends Service> userServiceClass) {
        this.context = context.getApplicationContext();
        pushService = userServiceClass;
        SharedPreferences prefs = this.context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        turnOnPush(context);
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        intentService = userIntentServiceClass;
        if (serviceRunning) {
            reportConnection();
        }
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    public synchronized void turnOnPush(Context context) {
        if (pushService == null) {
            return;
        }
        turnedOn = true;
        this.context.startService(new Intent(this.context, pushService));
        if (serviceRunning) {
            deliver(GTIntentService.KIND_ONLINE, true);
        }
    }

    public synchronized void turnOffPush(Context context) {
        turnedOn = false;
        deliver(GTIntentService.KIND_ONLINE, false);
    }

    public synchronized void stopService(Context context) {
        turnOffPush(context);
        if (pushService != null) {
            this.context.stopService(new Intent(this.context, pushService));
        }
    }

    /**
     * Returns whether the request was taken; the result comes to onReceiveCommandResult.
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        if (isOnline()) {
            this.alias = alias;
        }
        deliver(GTIntentService.KIND_COMMAND, new BindAliasCmdMessage(nextSn(), isOnline() ? "0" : "30006"));
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        if (isOnline() && alias.equals(this.alias)) {
            this.alias = null;
        }
        deliver(GTIntentService.KIND_COMMAND, new UnBindAliasCmdMessage(nextSn(), isOnline() ? "0" : "30006"));
        return true;
    }

    /**
     * The alias this client id is bound to (null when none).
     */
    public synchronized String alias() {
        return alias;
    }

    /**
     * Returns 0 when the tags were taken (none clears them), 20006 for a null array or name, 20008 while not online; the result
     * also comes to onReceiveCommandResult under the given sn.
     */
    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        int code = isOnline() ? 0 : 20008;
        if (tags == null) {
            code = 20006;
        } else {
            for (Tag tag : tags) {
                if (tag == null || TextUtils.isEmpty(tag.getName())) {
                    code = 20006;
                }
            }
        }
        deliver(GTIntentService.KIND_COMMAND, new SetTagCmdMessage(sn, String.valueOf(code)));
        return code;
    }

    /**
     * Where this stand-in takes what the push server would transmit: while push is on, the payload goes to the
     * registered GTIntentService's onReceiveMessageData.
     */
    public synchronized void receivePayload(byte[] payload) {
        if (turnedOn) {
            deliver(GTIntentService.KIND_DATA, new GTTransmitMessage(payload));
        }
    }

    synchronized void onServiceCreated(Service service) {
        serviceRunning = true;
        reportConnection();
    }

    synchronized void onServiceDestroyed() {
        serviceRunning = false;
        deliver(GTIntentService.KIND_ONLINE, false);
    }

    private boolean isOnline() {
        return turnedOn && clientId != null;
    }

    private String nextSn() {
        return String.valueOf(++sn);
    }

    private void reportConnection() {
        deliver(GTIntentService.KIND_PID, Process.myPid());
        deliver(GTIntentService.KIND_CLIENT_ID, clientId);
        deliver(GTIntentService.KIND_ONLINE, turnedOn);
    }

    private void deliver(int kind, Serializable value) {
        if (context == null || intentService == null) {
            return;
        }
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_KIND, kind)
                .putExtra(GTIntentService.EXTRA_VALUE, value));
    }
}
