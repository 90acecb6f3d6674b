/*
 * Loads a page into an X5WebView under a title bar and, when a button label is passed, offers to
 * share that page to WeChat. onCreate reads the Intent extras before loading, because the load
 * needs webUrl. If a label and a share key both arrive, a GET request fills shareExtend from the
 * server, or with fixed per-key defaults on empty data or error. The share button's confirm dialog
 * later calls shareToWeixin, which reads that field. dispatchKeyEvent passes a back press on only
 * when it comes within two seconds of the last held-back one.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.webview_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvenia.core.widget.X5WebView;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ShareContentData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleTipsDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.ApiRequest;
import unnamed.AppContext;
import unnamed.AppLog;
import unnamed.EventObserver;
import unnamed.LoadingActivity;
import android.support.annotation.NonNull;
import unnamed.ServerSetting;
import unnamed.SessionStore;
import unnamed.ShareResultListener;
import unnamed.StringUtil;
import com.google.gson.reflect.TypeToken;

public class LimiWebViewActivity extends LoadingActivity{
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.common_webview)
    X5WebView commonWebView;
    @BindView(R.id.share_btn)
    Button shareBtn;

    private String webUrl;
    private String webTitle;
    private String btnTitle;
    private String shareParams;
    /**
     * Share title, description and image; null until a fetch callback or fillDefaultShare sets it,
     * and shareToWeixin returns early while it is null.
     */
    private ShareContentData.ExtendBean shareExtend;
    /**
     * Time in ms of the last held-back back press; it starts at 0, so the first press is always
     * held back.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limiwebview);
        // initExtras sets webUrl and the text of the bound views, so it must run after
        // setContentView and before initWebView loads the page.
        initExtras();
        initWebView();

    }

    private void initExtras() {
        Intent intent = getIntent();
        webTitle = intent.getStringExtra("WebTitle");
        webUrl   = intent.getStringExtra("WebUrl");
        btnTitle = intent.getStringExtra("BtnTitle");
        shareParams = intent.getStringExtra("ShareContentParams");
        AppLog.info(" webUrl = "+webUrl);
        // The share button shows only with a non-empty label, and share data is fetched only when
        // a share key is also given; with no label the key is ignored and shareExtend stays null.
        if (!TextUtils.isEmpty(btnTitle)){
            shareBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shareParams)){
                fetchShareInfo(shareParams);
            }
        }else{
            shareBtn.setVisibility(View.GONE);
        }
        titleTv.setText(webTitle);
        shareBtn.setText(btnTitle);
    }

    private void initWebView() {
        commonWebView.setLoadFailCode(getRequestCode());
        // Remote WebView debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            X5WebView.setWebContentsDebuggingEnabled(true);
        }
        // The page's host is the server setting's (the stand-in server when one is set).
        commonWebView.loadUrl(ServerSetting.url(webUrl));
    }

    @OnClick({R.id.title_back_btn,R.id.share_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.share_btn:
                // shareToWeixin runs from the dialog's onSure callback, not from the button click
                // itself.
                SimpleTipsDialog dialog = new SimpleTipsDialog(this);
                dialog.setButtonLayout(SimpleTipsDialog.ButtonLayout.BTN_LAYOUT_NORMAl);
                dialog.setTitleAndContent("即将前往微信","");
                dialog.setButtons("前往","取消");
                dialog.setListener(new SimpleTipsDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        shareToWeixin();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void shareToWeixin() {
        if (shareExtend == null){
            return;
        }
        UMImage umImage;
        // A non-blank image URL becomes the thumbnail; otherwise the launcher icon is decoded from
        // resources, which is the case for fillDefaultShare's beans since they set no image URL.
        if (!StringUtil.isBlank(shareExtend.getImgUrl())){
            umImage = new UMImage(this,shareExtend.getImgUrl());
        }else{
            Bitmap bitmap= BitmapFactory.decodeResource(AppContext.getResources(), R.mipmap.app_launcher_icon);
            umImage = new UMImage(this, bitmap);
        }

        // The shared link is webUrl exactly as passed in the Intent, not the ServerSetting.url
        // form that the web view loaded.
        UMWeb umWeb = new UMWeb(webUrl);
        AppLog.info(" share webUrl =  "+webUrl);
        umWeb.setTitle(shareExtend.getTitle());
        umWeb.setThumb(umImage);
        umWeb.setDescription(shareExtend.getDesc());

        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new ShareResultListener()).share();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only back key-downs are filtered: a press more than 2000 ms after lastBackPressTime is
        // recorded and returns false without reaching super. E.g. presses at t and t+1500 ms: the
        // first is held back, the second goes to super; a third at t+4000 ms is held back again,
        // since only held-back presses update the time.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK){
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                return false;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Sends the share key, the page URL and the session token as "cook". A null response or a
     * null getExtend() falls back to the local defaults; otherwise getExtend() is used as returned.
     */
    private void fetchShareInfo(String getKey) {
        // The reply is parsed as ShareContentData and tied to the inherited requestTag and the
        // activity's request code; both callbacks call super first.
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api.example/v1/wechat/get-share-info")
                .addParams("key",getKey,"url",webUrl,"cook", SessionStore.getToken())
                .setResponseType(new TypeToken<ShareContentData>(){}.getType())
                .setTag(requestTag)
                .execute(new EventObserver(getRequestCode()) {
                    @Override
                    public void onSuccess(Object value) {
                        super.onSuccess(value);
                        ShareContentData data = (ShareContentData) value;
                        if (data!=null && data.getExtend()!=null){
                            shareExtend = data.getExtend();
                        }else{
                            fillDefaultShare();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        Log.i("limi_teacher"," error = "+error.getMessage());
                        fillDefaultShare();
                    }
                });
    }

    private void fillDefaultShare(){
        // fillDefaultShare is reached only through fetchShareInfo, which initExtras calls only
        // with a non-empty shareParams, so this String switch never sees null. Keys other than
        // fgjz and zybg leave shareExtend as it was.
        switch (shareParams){
            case "fgjz":
                shareExtend = new ShareContentData.ExtendBean();
                shareExtend.setTitle(AppContext.getString2(R.string.parent_please_look));
                shareExtend.setDesc(AppContext.getString2(R.string.to_use_limi));
                break;
            case "zybg":
                shareExtend = new ShareContentData.ExtendBean();
                shareExtend.setTitle(AppContext.getString2(R.string.evaluation_report));
                shareExtend.setDesc(AppContext.getString2(R.string.look_class_evaluation));
                break;
            default:
                break;
        }
    }
}
