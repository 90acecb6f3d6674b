/*
 * Signs a teacher in with phone number and password, then opens the home screen. A text watcher
 * and a focus listener on the phone field keep the clear icon, the login button's enabled state
 * and the format hint in step with what is typed, and store the text in phone for the click
 * handler. A login click checks the phone and a 6 to 20 character password, posts them, stores the
 * returned token, then loads the profile by uid. Only when that second call succeeds is the
 * profile saved and this screen replaced by the home screen; failures re-enable the login button.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvenia.core.bean.UserInfo;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.password.ForgotPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.register.RegisterActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.PassLoginUserData;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.App;
import unnamed.AppContext;
import unnamed.AppLog;
import unnamed.ApiRequest;
import unnamed.CacheStore;
import unnamed.EventObserver;
import com.google.gson.Gson;
import unnamed.LoadingActivity;
import android.support.annotation.Nullable;
import unnamed.SessionStore;
import unnamed.StringUtil2;
import unnamed.ToastUtil;
import com.google.gson.reflect.TypeToken;
import unnamed.UserInfoLoader;
import unnamed.ValidationUtils;

/**
 * 密码登陆
 */
public class LoginByPwdActivity extends LoadingActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_login)
    Button loginBtn;
    @BindView(R.id.tvPhoneTips)
    TextView phoneTipsTv;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    /**
     * Latest phone field text, written on every edit by the text watcher; it is what the login
     * click validates and sends, so it stays null until the user types.
     */
    private String phone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginbypwd);

        setupListeners();
    }

    private void setupListeners() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phone = charSequence.toString();
                // Runs on every edit, so the clear icon's setText("") also passes through here and
                // hides the icon again.
                if (!StringUtil2.isBlank(phone)) {
                    clearInput.setVisibility(View.VISIBLE);
                } else {
                    clearInput.setVisibility(View.GONE);
                }
                // Recomputed on each keystroke, so any edit re-enables the button after a login
                // attempt disabled it, as long as the number passes ValidationUtils.isPhoneNumber.
                if (ValidationUtils.isPhoneNumber(charSequence.toString())) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only when focus leaves the field (b is false); gaining focus or typing
                // leaves the hint as it was.
                if (!b) {
                    if (!ValidationUtils.isPhoneNumber(((EditText) view).getText().toString())) {
                        phoneTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        phoneTipsTv.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * One handler for the five views wired in LoginByPwdActivity_ViewBinding, dispatched by view
     * id.
     */
    @OnClick({R.id.tv_forgotpwd, R.id.tv_loginbysms, R.id.bt_register, R.id.bt_login, R.id.clear_input})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgotpwd:
                ForgotPwdActivity.Companion.start(this);
                break;
            case R.id.bt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            // Switching to SMS login finishes this screen, so back does not return here, unlike
            // the register and forgot-password paths, which keep it on the stack.
            case R.id.tv_loginbysms:
                startActivity(new Intent(this, LoginBySmsActivity.class));
                finish();
                break;
            case R.id.clear_input:
                // The empty text triggers onTextChanged, which hides this icon and disables the
                // login button.
                etPhone.setText("");
                break;
            case R.id.bt_login:
                // Returns without any message for an invalid number; the focus hint is the only
                // feedback.
                if (!ValidationUtils.isPhoneNumber(phone)) {
                    return;
                }
                String pwd = etPwd.getText().toString();
                // Accepts lengths 6 to 20 inclusive: a 5-character password shows the toast, 6 and
                // 20 pass, 21 is rejected.
                if (pwd.length() > 20 || pwd.length() < 6) {
                    ToastUtil.showToastText(getString(R.string.msg_input_correct_pass));
                    return;
                }
                login(phone, pwd);
                // Disabled once login has been started so another click cannot start a second
                // request; the error callback and the profile-load failure callback enable it
                // again.
                loginBtn.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Opens this screen from any caller holding a Context; no extras are passed.
     */
    public static void start(Context starter) {
        starter.startActivity(new Intent(starter, LoginByPwdActivity.class));
    }

    private void login(final String phone, final String password) {
        String url = "https://api-sso.example/teacher-sso/login";
        // The anonymous TypeToken subclass captures PassLoginUserData as the type the response is
        // read into.
        Type type = new TypeToken<PassLoginUserData>() {
        }.getType();
        // Posts username, password and a fixed version field; the observer is keyed by
        // getRequestCode() and the request carries requestTag from the base activity.
        ApiRequest.create(ApiRequest.TYPE_POST, url)
                .setResponseType(type)
                .setTag(requestTag)
                .addParams("username", phone,
                        "password", password,
                        "version", "v2.0")
                .execute(new EventObserver<PassLoginUserData>(getRequestCode()) {

                    @Override
                    public void onSuccess(PassLoginUserData userData) {
                        super.onSuccess(userData);
                        hideLoading();
                        // Stored before the profile load starts; if the loaded profile carries its
                        // own non-blank token, that one replaces it below.
                        SessionStore.setToken(userData.token);

                        UserInfoLoader.loadUserInfo(userData.uid, new UserInfoLoader.UserInfoCallback() {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                // Order on success: profile saved to App, analytics event, token
                                // override, analytics sign-in with the phone, JSON copy cached
                                // under "user_info", then the home screen opens and this activity
                                // finishes.
                                App.saveUserInfo(userInfo);
                                //上报密码登录信息
                                reportPassLogin(userInfo, password);

                                if (!StringUtil2.isBlank(userInfo.token)) {
                                    SessionStore.setToken(userInfo.token);
                                }
                                MobclickAgent.onProfileSignIn("demoteacher", phone);
                                CacheStore.getInstance().put("user_info", new Gson().toJson(userInfo));
                                startActivity(new Intent(LoginByPwdActivity.this, HomeActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                loginBtn.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppLog.error(e.getMessage());
                        hideLoading();
                        loginBtn.setEnabled(true);
                        String message = e.getMessage();

                        // Not-exist and wrong-password errors are matched by substring against
                        // localized strings and both show the same common error toast; any other
                        // message goes to the toast unchanged. The null checks keep contains from
                        // being called on a missing message.
                        if (message != null && message.contains(getString(R.string.msg_not_exist))) {
                            ToastUtil.showToastText(AppContext.getString(R.string.common_error_tips));
                        } else if (message != null && message.contains(getString(R.string.msg_wrong_pass))) {
                            ToastUtil.showToastText(AppContext.getString(R.string.common_error_tips));
                        } else {
                            ToastUtil.showToastText(e.getMessage());
                        }

                    }
                }.setStartEnabled(true));
    }

    /**
     * Sends uid, username and teacher_name as a "pass_login_info" analytics event.
     */
    private void reportPassLogin(UserInfo userInfo, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userInfo.uid);
        map.put("username", userInfo.username);
        map.put("teacher_name", userInfo.teacher_name);
        MobclickAgent.onEvent(this, "pass_login_info", map);
    }
}
