package com.seldevex.limi.limi_learn_teacherapp.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.VerifyCodeView;

/**
 * Binds ForgotPwdActivity's @BindView fields and routes its @OnClick views to onViewClick.
 */
public class ForgotPwdActivity_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.vefy_view, R.id.bt_login, R.id.tv_get_voicecode, R.id.clear_input, R.id.back_btn};

  private ForgotPwdActivity target;

  private final View[] clicked = new View[CLICKS.length];

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;
    target.phoneTipsTv = Utils.findRequiredViewAsType(source, R.id.phone_tips_tv, "field 'phoneTipsTv'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.etVefyCode = Utils.findRequiredViewAsType(source, R.id.et_vefy_code, "field 'etVefyCode'", EditText.class);
    target.vefyView = Utils.findRequiredViewAsType(source, R.id.vefy_view, "field 'vefyView'", VerifyCodeView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    target.tvGetVoicecode = Utils.findRequiredViewAsType(source, R.id.tv_get_voicecode, "field 'tvGetVoicecode'", TextView.class);
    target.tvFailGetCode = Utils.findRequiredViewAsType(source, R.id.tv_fail_get_code, "field 'tvFailGetCode'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClick'");
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.phoneTipsTv = null;
    target.etPhone = null;
    target.clearInput = null;
    target.etVefyCode = null;
    target.vefyView = null;
    target.btLogin = null;
    target.voiceCodeLayout = null;
    target.tvGetVoicecode = null;
    target.tvFailGetCode = null;
    for (int i = 0; i < clicked.length; i++) {
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}
