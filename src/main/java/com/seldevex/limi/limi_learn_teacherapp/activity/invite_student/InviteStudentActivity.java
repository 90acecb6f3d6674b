/*
 * Lets a teacher invite students by sharing a link to WeChat. onCreate builds the invite URL from
 * the logged-in user's uid and asks the server for share content; the reply is kept in extend, or
 * built-in strings are used if the reply is empty or fails. Tapping send checks the uid, asks for
 * runtime permissions on Android 6.0 and later, and then shows a confirmation dialog. Confirming
 * builds a web card from extend, logs an analytics event and then shares the card.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.invite_student;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ShareContentData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import unnamed.App;
import unnamed.AppContext;
import unnamed.AppLog;
import unnamed.LoadingActivity;
import unnamed.NetRequest;
import unnamed.PermissionHelper;
import unnamed.ResponseCallback;
import unnamed.SessionStore;
import unnamed.ShareResultListener;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;
import android.support.annotation.Nullable;

/**
 * 邀请学生页面
 */

public class InviteStudentActivity extends LoadingActivity {

    @BindView(R.id.title_center_tv)
    TextView titleTv;

    /**
     * Title, description and image URL for the share card. It is null until loadShareInfo gets an
     * answer, and shareToWeixin does nothing while it is null.
     */
    private ShareContentData.ExtendBean extend;
    /**
     * Invite link carrying the current uid. It is also sent with the share-info request and the
     * analytics event.
     */
    private String shareUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_student);
        titleTv.setText(getString(R.string.invite_student_inclass));
        // App.getUserInfo() must already be set here. The uid is appended as is; a blank uid is
        // later refused by the send button.
        shareUrl = "https://t.example/invitationstart?btnShow=true&teacherId=" + App.getUserInfo().uid;
        loadShareInfo();
    }

    @OnClick({R.id.title_back_btn, R.id.send_invite_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.send_invite_btn:
                // A blank uid stops here with an error toast, before any permission request is
                // made.
                if (StringUtil.isBlank(App.getUserInfo().uid)) {
                    ToastUtil.showToastText(getString(R.string.msg_userinfo_error));
                    return;
                }
                // Below Android 6.0, permissions are granted at install time, so the dialog is
                // shown directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, // 读取文件
                            Manifest.permission.ACCESS_FINE_LOCATION, // 定位
                            Manifest.permission.CALL_PHONE, // 打电话
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, // 读取文件
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };
                    // Request code 1000 is the one that onRequestPermissionsResult matches.
                    PermissionHelper.requestPermissions(this, permissions, 1000);
                } else {
                    showShareTips();
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 1000 the dialog is shown whatever the grant results are, so sharing does not
        // depend on any permission being allowed.
        if (requestCode == 1000) {
            showShareTips();
        }
    }

    private void showShareTips() {
        SimpleTipsDialog dialog = new SimpleTipsDialog(this);
        dialog.setButtonLayout(SimpleTipsDialog.ButtonLayout.BTN_LAYOUT_NORMAl);
        dialog.setTitleAndContent("即将前往微信", "");
        dialog.setButtonText("前往", "取消");
        // Only the confirm action is given a listener, and it starts the share.
        dialog.setListener(new SimpleTipsDialog.OnSureListener() {
            @Override
            public void onSure() {
                shareToWeixin();
            }
        });
        dialog.show();
    }

    private void shareToWeixin() {
        // If loadShareInfo has not answered yet, confirming does nothing.
        if (extend == null) {
            return;
        }
        UMImage image;
        // A server image URL is used when present; otherwise the launcher icon is decoded as the
        // thumbnail.
        if (!TextUtils.isEmpty(extend.getImgUrl())) {
            image = new UMImage(this, extend.getImgUrl());//网络图片
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getResources(), R.mipmap.app_launcher_icon);
            image = new UMImage(this, bitmap);//本地资源文件
        }
        AppLog.info(" shareUrl = " + shareUrl);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(extend.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(extend.getDesc());//描述
        // The analytics event is reported before the share starts, so it fires whatever the
        // share's outcome.
        reportShareEvent();
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new ShareResultListener())
                .share();
    }

    /**
     * Sends the fixed key yqxs, the invite URL and the session token as cook. The extend part of
     * the reply becomes the share content.
     */
    private void loadShareInfo() {
        NetRequest.create(1, "https://api-teacher.example/v1/wechat/get-share-info")
                .addParams("key", "yqxs", "url", shareUrl, "cook", SessionStore.getToken())
                .setResponseType(new TypeToken<ShareContentData>() {
                }.getType())
                .setTag(requestTag)
                .execute(new ResponseCallback(getContext()) {
                    @Override
                    public void onNext(Object o) {
                        handleData((ShareContentData) o);
                    }

                    public void handleData(ShareContentData shareContentData) {
                        super.onNext(shareContentData);
                        // A reply without an extend part is handled like a failure and falls back
                        // to the default strings.
                        if (shareContentData != null && shareContentData.getExtend() != null) {
                            extend = shareContentData.getExtend();
                        } else {
                            setDefaultShareInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("example_app", String.valueOf(e.getMessage()));
                        // Errors also use the defaults, so extend is non-null after either
                        // outcome.
                        setDefaultShareInfo();
                    }
                }.setStartEnabled(true));
    }

    /**
     * Builds a share card from string resources, setting only the title and description.
     */
    private void setDefaultShareInfo() {
        extend = new ShareContentData.ExtendBean();
        extend.setTitle(AppContext.getString2(R.string.invite_share_title));
        extend.setDesc(AppContext.getString2(R.string.invite_share_content));
    }

    // 分享触发事件
    private void reportShareEvent() {
        // The event's attributes are the invite URL and the user's username.
        Map<String, String> souse = new HashMap<>();
        souse.put("url", shareUrl);
        souse.put("username", App.getUserInfo().username);
        MobclickAgent.onEvent(this, "share_info", souse);
    }
}
