package com.seldevex.limi.limi_learn_teacherapp.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.password.SetPwdActivity;
import com.seldevex.limi.limi_learn_teacherapp.activity.webview_activity.LimiWebViewActivity;
import com.seldevex.limi.limi_learn_teacherapp.mvp_base.MVPBaseActivity;
import com.seldevex.limi.limi_learn_teacherapp.widget.VerifyCodeView;

import unnamed.ForgetPwdPersenterImpl;
import unnamed.ForgetPwdView;
import unnamed.ToastUtil;
import unnamed.ValidationUtils;

/**
 * 注册 step 1: phone, SMS code and the service agreement; a checked code goes on to the password.
 */
public class RegisterActivity extends MVPBaseActivity<ForgetPwdView, ForgetPwdPersenterImpl> implements ForgetPwdView {
    private EditText etPhone;
    private EditText etVefyCode;
    private VerifyCodeView vefyView;
    private CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.title_center_tv)).setText("注册");
        etPhone = findViewById(R.id.et_phone);
        etVefyCode = findViewById(R.id.et_vefy_code);
        vefyView = findViewById(R.id.vefy_view);
        cbAgree = findViewById(R.id.cb_agree);
    }

    @Override
    protected ForgetPwdPersenterImpl initPresenter() {
        return new ForgetPwdPersenterImpl(getRequestCode(), destroyEvent);
    }

    public void onViewClick(View view) {
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.layout_code:
                if (!ValidationUtils.isPhoneNumber(phone)) {
                    showPhoneIlLegal();
                    return;
                }
                vefyView.startCountdown();
                presenter.sendVerifyCode(phone);
                break;
            case R.id.layout_agree:
                cbAgree.toggle();
                break;
            case R.id.tv_license: {
                Intent intent = new Intent(this, LimiWebViewActivity.class);
                intent.putExtra("WebTitle", "服务协议");
                intent.putExtra("WebUrl", "http://static.example/teacher/html/my/service_protocol.html");
                startActivity(intent);
                break;
            }
            case R.id.bt_next:
                if (!cbAgree.isChecked()) {
                    ToastUtil.showToastText("请阅读并同意服务协议");
                    return;
                }
                hideKeyboard();
                presenter.checkVerifyCode(phone, etVefyCode.getText().toString());
                break;
            case R.id.tv_login:
            case R.id.title_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoNext(String phonenum, String verifycode) {
        SetPwdActivity.Companion.start(this, phonenum, verifycode);
        finish();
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
        vefyView.resetView();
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
