/*
 * Collects a new teacher's name, sex and optional head picture, then posts them to the register
 * endpoint with the phone number, password and verify code carried in the launch intent. launch
 * packs those three values as extras, and onCreate copies them back into fields before the
 * listeners are wired. Tapping the head opens a photo popup; an EventPic chooses album or camera,
 * the picked path goes to CropImageActivity, and the cropped path comes back through
 * onActivityResult into tempPath. Both Complete and skip register, store the returned token, load
 * the user info by uid, cache it and open the home screen; only Complete also sends name, sex and
 * tempPath.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvenia.core.bean.UserInfo;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.CropImageActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.UserData;
import com.seldevex.limi.limi_learn_teacherapp.bean.rx_event.EventPic;

import unnamed.AppLog;
import unnamed.App;
import unnamed.BasePresenter;
import unnamed.CacheManager;
import unnamed.HistoryPresenterImpl;
import unnamed.HistoryView;
import unnamed.ImageUtils;
import com.google.gson.Gson;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.PhotoPickActivity;
import unnamed.ResponseCallback;
import unnamed.SessionStore;
import unnamed.StringUtil;
import unnamed.SubscriberCallback;
import unnamed.ToastUtil;
import unnamed.ToastUtils;
import com.google.gson.reflect.TypeToken;
import unnamed.UserInfoLoader;
import unnamed.ValidationUtils;
import unnamed.NetRequest;

/**
 * 注册信息获取界面
 */
public class InfoActivity extends PhotoPickActivity<HistoryView, HistoryPresenterImpl> implements HistoryView {

    /**
     * Tapping it opens the photo popup, and it shows the cropped picture once onActivityResult
     * decodes it.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.regist_skip)
    TextView skipBtn;
    @BindView(R.id.bt_complete)
    Button btnComplete;

    /**
     * Sex code sent to the server: 1 when the male option is checked, 2 otherwise. It starts at 2,
     * so a form submitted without touching the group sends 2.
     */
    private int sex = 2;
    private String phoneNum;
    private String password;
    private String verifyCode;
    /**
     * Path of the cropped head image, set only in onActivityResult. It stays null if no picture
     * was chosen, and register passes it to setJson as is.
     */
    private String tempPath;

    /**
     * The extra keys must match the ones read in requestPermissions, including the spelling
     * vefycode.
     */
    public static void launch(Context context, String phoneNum, String regPwd,String code) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("phonenum", phoneNum);
        intent.putExtra("pwd", regPwd);
        intent.putExtra("vefycode", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Fills phoneNum, password and verifyCode, which both register and skipRegister read later
        // from these fields.
        requestPermissions();
        initListeners();
    }


    /**
     * Reads back the three extras put by launch; a missing extra leaves its field null.
     */
    private void requestPermissions() {
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phonenum");
        password = intent.getStringExtra("pwd");
        verifyCode = intent.getStringExtra("vefycode");
    }

    private void initListeners() {
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the male option maps to 2, including -1 when the group
                // is cleared.
                if (checkedId == R.id.cb_male) {
                    sex = 1;
                } else {
                    sex = 2;
                }
                AppLog.info(" sex = " + sex);
            }
        });

        // Each EventPic chooses the photo source: type 1 opens the album and any other type opens
        // the camera.
        subscribe(EventPic.class, new SubscriberCallback<EventPic>() {
            @Override
            public void onNext(EventPic pic) throws Exception {
                if (pic.type == 1) {

                    pickFromAlbum();

                } else {

                    takePhoto();

                }
            }
        });

    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return new HistoryPresenterImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.info(" requestCode = " + requestCode + " resultCode = " + resultCode);
        // Only result code 2000 is treated as a returned crop. Its temp_path extra replaces
        // tempPath and is decoded, scaled, into the head view. Any other result leaves the
        // previous picture and path as they were.
        if (resultCode == 2000) {
            tempPath = data.getStringExtra("temp_path");
            AppLog.info(" temp_path = " + tempPath);
            ivHead.setImageBitmap(ImageUtils.decodeScaledBitmap(tempPath));
        }
    }

    @OnClick({R.id.iv_head, R.id.regist_skip, R.id.bt_complete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                showPhotoPopup(ivHead.getRootView());
                break;
            case R.id.regist_skip:
                skipRegister();
                break;
            case R.id.bt_complete:

                // The name must pass isChineseText and be at least two characters long, so a
                // one-character name is rejected with the name hint before any request is sent.
                String name = etName.getText().toString();
                if (!ValidationUtils.isChineseText(name) || name.length() < 2) {
                    ToastUtils.showShort(this, getString(R.string.msg_correct_name));
                    return;
                }

                if (sex == 0) {
                    ToastUtils.showShort(this, getString(R.string.msg_choose_sex));
                    return;
                }
                // Complete stays disabled until one of register's failure paths re-enables it; on
                // success the screen finishes instead.
                register(name);
                btnComplete.setEnabled(false);
                break;
        }
    }

    /**
     * Hands the picked path and crop mode to CropImageActivity. onActivityResult then takes back a
     * result with code 2000 and a temp_path extra.
     */
    @Override
    public void onImageSelected(String path, int cropMode) {
        AppLog.info("path = " + path);
        CropImageActivity.start(this, path, cropMode);
    }


    /**
     * Sends the credentials together with name, sex and tempPath. Success leads through token
     * storage and user-info loading to the home screen, and each failure branch re-enables
     * Complete so the user can retry.
     */
    private void register(final String name) {
        if (StringUtil.isBlank(name)) {
            ToastUtil.showToastText(getString(R.string.hint_input_name));
            btnComplete.setEnabled(true);
            return;
        }
        NetRequest.create(2, "https://api-sso.example/teacher-sso/register")
                .setResponseType(new TypeToken<UserData>() {
                }.getType())
                .setJson(tempPath)
                .setTag(requestTag)
                .addParams("phonenum", phoneNum, "password", password, "call", "exampleapp","usertype", "exampleapp",
                        "verifycode", verifyCode, "teacher_name", name, "sex", sex, "version", "v2.0")
                .execute(new ResponseCallback(getContext()) {
                    // The response arrives as Object and is cast to UserData, the type given to
                    // setResponseType.
                    @Override
                    public void onNext(Object o) {
                        handleData((UserData) o);
                    }

                    public void handleData(final UserData data) {
                        // The data goes to the base callback's onNext before it is acted on here.
                        super.onNext(data);
                        if (data != null) {
                            AppLog.info(" InfoActivity onRegist success");
                            // Only a non-blank token is stored.
                            if (!StringUtil.isBlank(data.token))
                                SessionStore.setToken(data.token);
                            // User info is fetched with the uid from the register reply. App's
                            // copy and the JSON cached under user_info are both written before
                            // startHome runs.
                            UserInfoLoader.loadUserInfo(data.uid, new UserInfoLoader.UserInfoCallback() {
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    App.saveUserInfo(userInfo);
                                    CacheManager.getInstance().put("user_info", new Gson().toJson(userInfo));
                                    ToastUtil.showToastText(getString(R.string.msg_regist_success));
                                    startHome();
                                    // finish takes this form off the back stack, so Back from home
                                    // does not return to it.
                                    finish();
                                }

                                @Override
                                public void onFailure() {
                                    // A failed user-info load only re-enables Complete; no message
                                    // is shown.
                                    btnComplete.setEnabled(true);
                                }
                            });

                        } else {
                            // An empty reply counts as failure: Complete is re-enabled and the
                            // failure toast is shown.
                            btnComplete.setEnabled(true);
                            ToastUtil.showToastText(getString(R.string.msg_regist_failed));
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Request errors re-enable Complete and show the exception message as the
                        // toast.
                        super.onError(e);
                        btnComplete.setEnabled(true);
                        AppLog.info(" InfoActivity onRegist error " + e.getMessage());
                        ToastUtil.showToastText(e.getMessage());
                    }
                }.setStartEnabled(true));
    }

    /**
     * Uses the same endpoint without teacher_name, sex or the image path. The token is stored before
     * user info loads, which needs it, and is stored even if blank. The skip button is never disabled,
     * so no button state is restored here.
     */
    private void skipRegister() {
        NetRequest.create(2, "https://api-sso.example/teacher-sso/register")
                .addParams("phonenum", phoneNum, "password", password, "verifycode", verifyCode,"call", "exampleapp",
                        "usertype", "exampleapp", "version", "v2.0").setResponseType(new TypeToken<UserData>() {
        }.getType()).setTag(requestTag).execute(new ResponseCallback(getContext()) {
            @Override
            public void onNext(Object o) {
                // As in register, the Object response is cast to the UserData type set on the
                // request.
                handleData((UserData) o);
            }

            public void handleData(final UserData data) {
                super.onNext(data);
                if (data != null) {
                    SessionStore.setToken(data.token);
                    UserInfoLoader.loadUserInfo(data.uid, new UserInfoLoader.UserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            App.saveUserInfo(userInfo);
                            CacheManager.getInstance().put("user_info", new Gson().toJson(userInfo));
                            ToastUtil.showToastText(getString(R.string.msg_regist_success));
                            startHome();
                            finish();
                        }

                        @Override
                        public void onFailure() {
                            // Here a failed user-info load shows the failure toast, unlike
                            // register, which only re-enables its button.
                            ToastUtil.showToastText(getString(R.string.msg_regist_failed));
                        }
                    });

                } else {
                    ToastUtil.showToastText(getString(R.string.msg_regist_failed));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only show the exception message, because no button state needs restoring.
                ToastUtil.showToastText(e.getMessage());
            }
        }.setStartEnabled(true));

    }

    /**
     * Opens home with a plain intent; both callers finish this activity right after.
     */
    private void startHome() {
        Intent intent = new Intent(InfoActivity.this, HomeActivity.class);
        startActivity(intent);
    }

}
