package com.seldevex.limi.limi_learn_teacherapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.register.RegisterActivity;
import com.seldevex.limi.limi_learn_teacherapp.bean.PassLoginUserData;
import com.seldevex.limi.limi_learn_teacherapp.mvp_base.MVPBaseActivity;
import com.seldevex.limi.limi_learn_teacherapp.widget.VerifyCodeView;
import com.umeng.analytics.MobclickAgent;
import com.zenvenia.core.bean.UserInfo;

import unnamed.ApiRequest;
import unnamed.App;
import unnamed.CacheStore;
import unnamed.EventObserver;
import unnamed.ForgetPwdPersenterImpl;
import unnamed.ForgetPwdView;
import unnamed.SessionStore;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoLoader;
import unnamed.ValidationUtils;

/**
 * 验证码登录: the phone gets an SMS code (or, after 20 s, a voice code); a checked code logs in.
 */
public class LoginBySmsActivity extends MVPBaseActivity<ForgetPwdView, ForgetPwdPersenterImpl> implements ForgetPwdView {
    LinearLayout voiceCodeLayout;
    Button btLogin;
    EditText etPhone;
    EditText etVefyCode;
    TextView btRegister;
    TextView tvLoginByPwd;
    TextView tvFailGetCode;
    TextView tvGetVoicecode;
    VerifyCodeView vefyView;
    TextView phoneTipsTv;
    ImageView clearInput;
    /** Set once the user asked for a voice code: the code view then sends voice codes. */
    private boolean isShowVoiceTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginbysms);
        voiceCodeLayout.setVisibility(View.GONE);
        clearInput.setVisibility(View.GONE);
        btLogin.setEnabled(false);
        vefyView.setUpdateTimeListener(new VerifyCodeView.OnUpdateTimeListener() {
            @Override
            public void onTimeUpdate(int time) {
                if (time == 39) {
                    voiceCodeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        vefyView.setResetViewListener(new VerifyCodeView.OnResetViewListener() {
            @Override
            public void onReset() {
                resetVefyCodeView();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearInput.setVisibility(StringUtil.isEmpty(s) ? View.GONE : View.VISIBLE);
                btLogin.setEnabled(ValidationUtils.isPhoneNumber(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    phoneTipsTv.setVisibility(ValidationUtils.isPhoneNumber(etPhone.getText().toString()) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected ForgetPwdPersenterImpl initPresenter() {
        return new ForgetPwdPersenterImpl(getRequestCode(), destroyEvent);
    }

    public void onViewClick(View view) {
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.bt_sms_login:
                hideKeyboard();
                presenter.checkVerifyCode(phone, etVefyCode.getText().toString());
                break;
            case R.id.vefy_code_view:
                if (!ValidationUtils.isPhoneNumber(phone)) {
                    showPhoneIlLegal();
                    return;
                }
                vefyView.startCountdown();
                if (isShowVoiceTips) {
                    refreshGetVoice();
                } else {
                    presenter.sendVerifyCode(phone);
                }
                break;
            case R.id.tv_get_voicecode:
                isShowVoiceTips = true;
                refreshGetVoice();
                break;
            case R.id.bt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_loginbypwd:
                LoginByPwdActivity.start(this);
                finish();
                break;
            case R.id.clear_input:
                etPhone.setText("");
                break;
            default:
                break;
        }
    }

    private void refreshGetVoice() {
        tvGetVoicecode.setVisibility(View.GONE);
        tvFailGetCode.setText(getString(R.string.get_voice_tips_clicked));
        presenter.sendVoiceCode(etPhone.getText().toString());
    }

    /** The code was checked: log in with it, then load the user as the password login does. */
    @Override
    public void gotoNext(final String phonenum, String verifycode) {
        btLogin.setEnabled(false);
        ApiRequest.create(ApiRequest.TYPE_POST, "https://api-sso.example/teacher-sso/login-by-code")
                .setResponseType(new TypeToken<PassLoginUserData>() {
                }.getType())
                .setTag(requestTag)
                .addParams("phonenum", phonenum, "verifycode", verifycode, "version", "v2.0")
                .execute(new EventObserver<PassLoginUserData>(getRequestCode()) {
                    @Override
                    public void onSuccess(PassLoginUserData userData) {
                        SessionStore.setToken(userData.token);
                        UserInfoLoader.loadUserInfo(userData.uid, new UserInfoLoader.UserInfoCallback() {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                App.saveUserInfo(userInfo);
                                if (!StringUtil.isEmpty(userInfo.token)) {
                                    SessionStore.setToken(userInfo.token);
                                }
                                MobclickAgent.onProfileSignIn("demoteacher", phonenum);
                                CacheStore.getInstance().put("user_info", new Gson().toJson(userInfo));
                                startActivity(new Intent(LoginBySmsActivity.this, HomeActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                btLogin.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btLogin.setEnabled(true);
                    }
                }.setToastEnabled(true));
    }

    @Override
    public void showPhoneIlLegal() {
        ToastUtil.showToastText("请输入正确的手机号");
    }

    @Override
    public void showVefyIlLegal() {
        ToastUtil.showToastText("请输入正确的验证码");
    }

    @Override
    public void resetVefyCodeView() {
        tvFailGetCode.setText(getString(R.string.get_voice_tips_front));
        tvGetVoicecode.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetVoiceView() {
        vefyView.release();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
