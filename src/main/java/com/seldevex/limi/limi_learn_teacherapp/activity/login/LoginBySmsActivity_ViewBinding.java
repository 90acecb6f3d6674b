/*
 * Connects LoginBySmsActivity to its layout in the same way: views are found in the decor view and
 * cast into the activity's fields, and the six clickable ones get debouncing listeners that
 * forward to onViewClick. Fields bound with findOptionalViewAsType stay null when the layout lacks
 * their id, while each clickable view is required and binding fails without it. unbind clears
 * every field and listener and throws if run twice.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.VerifyCodeView;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginBySmsActivity_ViewBinding implements Unbinder {
  private LoginBySmsActivity target;

  /**
   * These six fields keep each clickable view so unbind can detach its listener.
   */
  private View view2131755317;

  private View view2131755354;

  private View view2131755356;

  private View view2131755322;

  private View view2131755320;

  private View view2131755315;

  @UiThread
  public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target) {
    // Needs setContentView to have run first, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBySmsActivity_ViewBinding(final LoginBySmsActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: voiceCodeLayout, etPhone, etVefyCode, tvFailGetCode and phoneTipsTv can be
    // null, so code in the activity that uses them has to allow for that.
    target.voiceCodeLayout = Utils.findOptionalViewAsType(source, R.id.get_voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    // The login button's id is written as a numeric literal here and in the cast below, while
    // every other lookup uses an R.id constant.
    view = Utils.findRequiredView(source, 2131755317, "method 'onViewClick'");
    target.btLogin = Utils.castView(view, 2131755317, "field 'btLogin'", Button.class);
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVefyCode = Utils.findOptionalViewAsType(source, R.id.et_vefy_code, "field 'etVefyCode'", EditText.class);
    // The register view is required and cast to TextView here, whereas the password screen binds
    // bt_register for clicks only.
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", TextView.class);
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginbypwd, "method 'onViewClick'");
    target.tvLoginByPwd = Utils.castView(view, R.id.tv_loginbypwd, "field 'tvLoginByPwd'", TextView.class);
    view2131755356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFailGetCode = Utils.findOptionalViewAsType(source, R.id.tv_fail_get_code, "field 'tvFailGetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_voicecode, "method 'onViewClick'");
    target.tvGetVoicecode = Utils.castView(view, R.id.tv_get_voicecode, "field 'tvGetVoicecode'", TextView.class);
    view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The verification code widget is required and clickable; its taps reach onViewClick like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.vefy_code_view, "method 'onViewClick'");
    target.vefyView = Utils.castView(view, R.id.vefy_code_view, "field 'vefyView'", VerifyCodeView.class);
    view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneTipsTv = Utils.findOptionalViewAsType(source, R.id.tvPhoneTips, "field 'phoneTipsTv'", TextView.class);
    // clear_input is required although phoneTipsTv just above is optional, so a layout without it
    // fails binding.
    view = Utils.findRequiredView(source, R.id.clear_input, "method 'onViewClick'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBySmsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including optional ones that may already be null.
    target.voiceCodeLayout = null;
    target.btLogin = null;
    target.etPhone = null;
    target.etVefyCode = null;
    target.btRegister = null;
    target.tvLoginByPwd = null;
    target.tvFailGetCode = null;
    target.tvGetVoicecode = null;
    target.vefyView = null;
    target.phoneTipsTv = null;
    target.clearInput = null;

    // Detaching the six listeners releases the activity reference each anonymous listener holds
    // through target.
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
    view2131755356.setOnClickListener(null);
    view2131755356 = null;
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
    view2131755320.setOnClickListener(null);
    view2131755320 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
