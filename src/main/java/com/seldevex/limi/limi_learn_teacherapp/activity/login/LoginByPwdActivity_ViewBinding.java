/*
 * Connects LoginByPwdActivity to its layout: the constructor finds each required view by id, casts
 * it into the activity's fields and gives the five clickable views a debouncing listener that
 * forwards to onViewClick. unbind undoes this by clearing the activity's fields and detaching each
 * stored listener, and it may run once per binding.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private LoginByPwdActivity target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners;
   * bt_register and tv_forgotpwd have no field in the activity.
   */
  private View view2131755354;

  private View view2131755353;

  private View view2131755355;

  private View view2131755352;

  private View view2131755315;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // Searches the window's decor view, so it must run after the activity's content view is set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type; the quoted string
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'loginBtn' and method 'onViewClick'");
    target.loginBtn = Utils.castView(view, R.id.bt_login, "field 'loginBtn'", Button.class);
    view2131755352 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled; each of the five listeners calls the same onViewClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneTipsTv = Utils.findRequiredViewAsType(source, R.id.tvPhoneTips, "field 'phoneTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onViewClick'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClick'");
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotpwd, "method 'onViewClick'");
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginbysms, "method 'onViewClick'");
    view2131755355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.loginBtn = null;
    target.phoneTipsTv = null;
    target.clearInput = null;

    // Removing the listeners drops the activity reference that each anonymous listener holds
    // through target.
    view2131755352.setOnClickListener(null);
    view2131755352 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755355.setOnClickListener(null);
    view2131755355 = null;
  }
}
