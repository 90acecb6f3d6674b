/*
 * Receives Getui push callbacks and turns server messages into in-app events or a
 * GetuiDialogActivity prompt. A transmitted payload is acted on only when a user id is stored, no
 * push dialog is already on top and the app is in front; it is then parsed into a PayLoad and
 * dispatched by its code. Command results for tags, aliases and feedback are mapped to string
 * resources and logged. The other callbacks only log what they receive.
 */
package com.zenvenia.core.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.zenvenia.core.bean.PayLoad;
import com.zenvenia.core.push.GetuiDialogActivity;
import com.zenvenia.core.push.GetuiDialogParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.App;
import unnamed.BooleanFlag;
import unnamed.DeviceInfo;
import unnamed.PrettyLogger;
import unnamed.PushDialogParams;
import unnamed.PushEvent;
import com.seldevex.limi.limi_learn_teacherapp.R;
import unnamed.SoftInputUtil;
import unnamed.TaskRunner;

public class LimiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        PrettyLogger.d("onReceiveServicePid -> " + pid);
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg == null) {
            return;
        }
        // Ignores pushes while no user is signed in, judged by an empty uid in the stored user
        // info.
        if (TextUtils.isEmpty(App.getUserInfo().uid)) {
            PrettyLogger.d("not login");
            return;
        }
        // One push dialog at a time: while GetuiDialogActivity is on top, new payloads are dropped
        // rather than queued.
        if (ActivityTracker.getInstance().getTopActivity() instanceof GetuiDialogActivity) {
            PrettyLogger.d("current doing getui code");
            return;
        }
        byte[] payload = msg.getPayload();
        // A null payload is logged and dropped.
        if (payload == null) {
            PrettyLogger.log("receiver payload = null");
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            PrettyLogger.d("receiver payload:" + data);
            try {
                // Parse and dispatch errors, including bad JSON in data, are only printed, so a
                // malformed payload is dropped without reaching the user.
                PayLoad payLoad = PayLoad.parsePayload(data);
                dispatchPayload(payLoad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchPayload(PayLoad payLoad) throws JSONException {
        // Payloads are only handled while the app is in front.
        boolean front = SoftInputUtil.isTopActivityOwnApp(App.context);
        // Checked after the login and dialog checks, so a payload arriving while the app is in the
        // background is dropped, not delivered later.
        if (!front) return;
        int code = payLoad.code;
        // Codes 1001, 2003 and 2005 may open a dialog, 1003 and 3001 post events, and any other
        // code is ignored.
        switch (code) {
            case 1001: {
                handleDeviceCheck(payLoad);
            }
            break;
            case 1003:
                TaskRunner.post(new PushEvent());
                break;
            case 2003: {
                handleTeacherNotice(payLoad);
            }
            break;
            case 3001: {
                TaskRunner.post(new BooleanFlag(true));
            }
            break;
            case 2005: {
                handleSimpleNotice(payLoad);
            }
            break;
        }
    }

    private void handleTeacherNotice(PayLoad payLoad) throws JSONException {
        // payLoad.data must hold a JSON object; missing keys give empty strings from optString, so
        // the dialog is still built.
        JSONObject data = new JSONObject(payLoad.data);
        String teacherName = data.optString("teacher_name");
        String className = data.optString("class_name");
        GetuiDialogParams params = PushDialogParams.createRejectJoinParams(payLoad.code, teacherName, className);
        startDialog(params);
    }

    private void handleSimpleNotice(PayLoad payLoad) {
        // No payload data is read here; the dialog is built from the code alone.
        GetuiDialogParams params = PushDialogParams.createChangeBookParams(payLoad.code);
        startDialog(params);
    }

    // Shows the dialog only when the payload names another device.
    private void handleDeviceCheck(PayLoad payLoad) throws JSONException {
        JSONObject jsonObject = new JSONObject(payLoad.data);
        // optString returns an empty string when deviceid is absent, so a payload without it also
        // counts as another device and shows the dialog. Example: local id A with payload B shows
        // it; A with A does not.
        if (!DeviceInfo.getDeviceId(App.context)
                .equals(jsonObject.optString("deviceid"))) {
            GetuiDialogParams params = PushDialogParams.createOtherDeviceParams(payLoad.code);
            startDialog(params);
        }
    }

    private void startDialog(GetuiDialogParams params) {
        Intent intent = new Intent(App.context, GetuiDialogActivity.class);
        // Needed because the activity is started from a service context, not from an activity's
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GetuiDialogActivity reads this back under the same "params" key.
        intent.putExtra("params", params);
        startActivity(intent);
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PrettyLogger.d("onReceiveClientId -> clientid = " + clientid);
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        PrettyLogger.d("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }


    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // The action tells which message subtype cmdMessage is, so each cast matches its branch;
        // unlisted actions are ignored.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
            logSetTagResult(setTagCmdMsg);
        } else if ((action == 10010)) {
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            logBindAliasResult(bindAliasCmdMessage);
        } else if ((action == 10011)) {
            UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
            logUnbindAliasResult(unBindAliasCmdMessage);
        } else if ((action == 10006)) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        int textId = R.string.add_tag_unknown_exception;
        // Integer.valueOf throws NumberFormatException if code is null or not numeric, ending the
        // callback before anything is logged.
        int parseInt = Integer.valueOf(code);
        // Codes not listed keep the default unknown-exception text, and 20005 maps to that same
        // text. Example: code "20003" logs the repeat-tag message.
        switch (parseInt) {
            case 0: {
                textId = R.string.add_tag_success;
            }
            break;
            case 20001: {
                textId = R.string.add_tag_error_count;
            }
            break;
            case 20002: {
                textId = R.string.add_tag_error_frequency;
            }
            break;
            case 20003: {
                textId = R.string.add_tag_error_repeat;
            }
            break;
            case 20004: {
                textId = R.string.add_tag_error_unbind;
            }
            break;
            case 20005: {
                textId = R.string.add_tag_unknown_exception;
            }
            break;
            case 20006: {
                textId = R.string.add_tag_error_null;
            }
            break;
            case 20008: {
                textId = R.string.add_tag_error_not_online;
            }
            break;
            case 20009: {
                textId = R.string.add_tag_error_black_list;
            }
            break;
            case 20010: {
                textId = R.string.add_tag_error_exceed;
            }
            break;
            default:
                break;
        }
        PrettyLogger.d("settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMsg) {
        String sn = bindAliasCmdMsg.getSn();
        String code = bindAliasCmdMsg.getCode();

        // Starts at the unknown text, so a code outside the listed cases still logs it even
        // without a default branch; 30004 maps to the same text.
        int textId = R.string.bind_alias_unknown_exception;
        int parseInt = Integer.valueOf(code);
        switch (parseInt) {
            case 0: {
                textId = R.string.bind_alias_success;
            }
            break;
            case 30001: {
                textId = R.string.bind_alias_error_frequency;
            }
            break;
            case 30002: {
                textId = R.string.bind_alias_error_param_error;
            }
            break;
            case 30003: {
                textId = R.string.bind_alias_error_request_filter;
            }
            break;
            case 30004: {
                textId = R.string.bind_alias_unknown_exception;
            }
            break;
            case 30005: {
                textId = R.string.bind_alias_error_cid_lost;
            }
            break;
            case 30006: {
                textId = R.string.bind_alias_error_connect_lost;
            }
            break;
            case 30007: {
                textId = R.string.bind_alias_error_alias_invalid;
            }
            break;
            case 30008: {
                textId = R.string.bind_alias_error_sn_invalid;
            }
            break;
        }
        PrettyLogger.d("bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    private void logUnbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMsg) {
        String sn = unBindAliasCmdMsg.getSn();
        String code = unBindAliasCmdMsg.getCode();
        // Mirrors the bind-alias mapping with the unbind strings; unlisted codes keep the default
        // text.
        int textId = R.string.unbind_alias_unknown_exception;
        int parseInt = Integer.valueOf(code);
        switch (parseInt) {

            case 0: {
                textId = R.string.unbind_alias_success;
            }
            break;
            case 30001: {
                textId = R.string.unbind_alias_error_frequency;
            }
            break;
            case 30002: {
                textId = R.string.unbind_alias_error_param_error;
            }
            break;
            case 30003: {
                textId = R.string.unbind_alias_error_request_filter;
            }
            break;
            case 30004: {
                textId = R.string.unbind_alias_unknown_exception;
            }
            break;
            case 30005: {
                textId = R.string.unbind_alias_error_cid_lost;
            }
            break;
            case 30006: {
                textId = R.string.unbind_alias_error_connect_lost;
            }
            break;
            case 30007: {
                textId = R.string.unbind_alias_error_alias_invalid;
            }
            break;
            case 30008: {
                textId = R.string.unbind_alias_error_sn_invalid;
            }
            break;
        }
        PrettyLogger.d("unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        // Only logs the feedback fields; nothing else acts on the result.
        PrettyLogger.d("onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

}
