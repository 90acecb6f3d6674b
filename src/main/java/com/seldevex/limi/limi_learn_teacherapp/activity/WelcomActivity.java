/*
 * Runs the launch screen: it makes sure runtime permissions are granted, asks the server whether a
 * newer app version exists, then sends the user to the login or home screen. Control moves in one
 * chain. Permissions, from onCreate or onRequestPermissionsResult, lead to checkVersionUpdate. Its
 * answer either opens the version screen or goes straight to checkLogin, and the version screen's
 * return also ends in checkLogin. For a stored session, checkLogin runs a two-second delay
 * alongside a user-info refresh, and the flags userInfoReady and waitFinished let whichever
 * finishes second open the home screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.zenvenia.core.bean.UserInfo;
import com.seldevex.limi.limi_learn_teacherapp.LimiTeacherApplication;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.login.LoginBySmsActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.VersionUpdateData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleNormalTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.ApiRequest;
import unnamed.App;
import unnamed.AppLog;
import unnamed.DeviceInfo;
import unnamed.EventObserver;
import unnamed.FileUtil;
import unnamed.LoadingActivity;
import unnamed.PermissionChecker;
import unnamed.SessionStore;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoLoader;
import com.google.gson.reflect.TypeToken;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class WelcomActivity extends LoadingActivity {

    /**
     * Used both as the permission request code and as the version screen's request code; the two
     * come back through different callbacks, so sharing the value does not mix them up.
     */
    public final static int REQUEST_CODE = 1001;

    /** 开始时间，单位ms */
    private long startTime;

    /** 用户信息是否准备好了 */
    private boolean userInfoReady = false;

    /** 延迟的工作是否完成了 */
    private boolean waitFinished = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);

        // Runtime permissions exist only from API 23; older systems grant them at install, so the
        // else branch goes straight to setting up directories and the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果系统版本 >= 23，就要申请好权限。
            List<String> permissions = PermissionChecker.with(this).getDeniedPermissions();

            // When anything is still denied, the flow pauses here and resumes in
            // onRequestPermissionsResult, so directories are created only after every permission
            // is granted.
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE);
            }
            else {
                FileUtil.initDirs();
                checkVersionUpdate();
            }
        }
        else {
            //如果系统版本 < 23，无需申请权限，直接检查版本更新。
            FileUtil.initDirs();
            checkVersionUpdate();
        }
    }

    /**
     * Sends the device, OS, app version and session token to the version endpoint. Both outcomes
     * continue the launch: a parsed answer goes to showVersionUpdate, while a null body or any
     * request error falls through to checkLogin, so a failed check never blocks startup.
     */
    private void checkVersionUpdate() {
        startTime = System.currentTimeMillis();
        String device_name = DeviceInfo.getManufacturer() + " " + DeviceInfo.getModel();
        String os = "android " + DeviceInfo.getOsVersion();
        String appid = "YOUR_APP_ID";
        String version = LimiTeacherApplication.versionName;
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api.school-app.example/version/check")
            .addParams(
                "platform", "android",
                "device_name", device_name,
                "os", os,
                "appid", appid,
                "version", version,
                "cook", SessionStore.getToken())
            .setResponseType(new TypeToken<VersionUpdateData>() { }.getType())
            .setTag(contextProvider)
            .execute(new EventObserver(getRequestCode()) {
                @Override
                public void onNext(Object o) {
                    handleVersionData((VersionUpdateData) o);
                }

                public void handleVersionData(VersionUpdateData data) {
                    // Passes the item to the base observer first, so its own handling of the
                    // response still runs before the branch below.
                    super.onNext(data);
                    if (data != null) {
                        showVersionUpdate(data);
                    }
                    else {
                        checkLogin();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    checkLogin();
                }
            });
    }

    public void showVersionUpdate(VersionUpdateData data) {
        // Only the exact value 1 counts as a new version; any other value, such as 0, continues to
        // the login check. The version screen is started for a result so that its return in
        // onActivityResult resumes the flow.
        if (data.has_new == 1) {
            Intent intent = new Intent(this, VersionInfoActivity.class);
            intent.putExtra("version_data", data);
            startActivityForResult(intent, REQUEST_CODE);
        }
        else {
            checkLogin();
        }
    }

    private void checkLogin() {
        UserInfo ui = App.getUserInfo();
        // Logs only whether a token exists: an empty token prints as empty and any other as a
        // fixed mask, so the token itself never reaches the log.
        AppLog.info("token = " + (StringUtil.isEmpty(SessionStore.getToken()) ? "" : "******"));
        AppLog.info(" userinfo = " + ui);
        // A session needs all three: a non-empty token, a cached user and a non-empty uid. If any
        // one is missing, the user goes to login after the same two-second splash delay.
        if (StringUtil.isEmpty(SessionStore.getToken()) || ui == null || StringUtil.isEmpty(ui.uid)) {
            // 未登录，跳转到登陆界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goLogin();
                }
            }, 2 * 1000);
        }
        else {
            // 登录了，自动登录
            fetchUserInfo(ui.uid);
            // The refresh starts before the delay so both run at once, and whichever ends second
            // opens home. If the user info arrives at 0.5 s, userInfoReady is set and this
            // runnable goes home at 2 s. If it arrives at 3 s, this runnable only sets
            // waitFinished at 2 s and the callback goes home on arrival.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (userInfoReady) {
                        goHome();
                    }
                    else {
                        waitFinished = true;
                    }
                }
            }, 2 * 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Re-queries the denied list instead of reading grantResults, so the decision reflects
            // the current system state. If anything is still denied the launch cannot continue,
            // and confirming the dialog finishes every tracked activity.
            if (PermissionChecker.with(this).getDeniedPermissions().size() != 0) {
                SimpleNormalTipsDialog dialog = new SimpleNormalTipsDialog(this);
                dialog.setButtonLayout(SimpleNormalTipsDialog.ButtonLayout.SIMPLE_SURE);
                dialog.setTitleAndContent("提示", "请至设置确认应用权限\n是否打开，或清除应用数据后重启");
                dialog.setButtonText(getString(R.string.confirm), "");
                dialog.setListener(new SimpleNormalTipsDialog.Listener() {
                    @Override
                    public void onSure() {
                        ActivityTracker.getInstance().finishAll();
                    }
                });
                dialog.show();
            }
            else {
                FileUtil.initDirs();
                checkVersionUpdate();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the version screen, including a back press, continues to the login
        // check; resultCode is not consulted.
        if (requestCode == REQUEST_CODE) {
            checkLogin();
        }
    }

    private void goHome() {
        Intent intent = new Intent(WelcomActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void goLogin() {
        Intent intent = new Intent(WelcomActivity.this, LoginBySmsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces the cached user with fresh data from the loader. A result without a uid, or a
     * failure, clears the cache and opens login at once, without waiting for the splash delay.
     */
    private void fetchUserInfo(String uid) {
        UserInfoLoader.loadUserInfo(uid, new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo ui) {
                if (ui == null || StringUtil.isEmpty(ui.uid)) {
                    App.clearUserInfo();
                    goLogin();
                }
                else {
                    App.saveUserInfo(ui);
                    reportLoginInfo(ui);
                    // Second half of the handshake with the delayed runnable in checkLogin; the
                    // timing example there shows both orders.
                    if (waitFinished) {
                        goHome();
                    }
                    else {
                        userInfoReady = true;
                    }
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showToastText(getString(R.string.msg_userinfo_error));
                App.clearUserInfo();
                goLogin();
            }
        });
    }

    /**
     * Sends an analytics event carrying the teacher's uid, username and teacher name, once for
     * each successful automatic login.
     */
    private void reportLoginInfo(UserInfo ui) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", ui.uid);
        map.put("username", ui.username);
        map.put("teacher_name", ui.teacher_name);
        MobclickAgent.onEvent(this, "welcom_login_info", map);
    }
}
