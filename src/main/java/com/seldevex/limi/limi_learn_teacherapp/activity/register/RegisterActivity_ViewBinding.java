/*
 * Wires six views of the register screen to RegisterActivity.onViewClick: the license text, next
 * button, code layout, login text, agree layout and title back button. The constructor finds each
 * view by id under a root view, keeps it in a field and gives it a debouncing listener that passes
 * on the clicked view. unbind reverses this, so those fields are the state the two share.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.register;

import android.view.View;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 注册
 */

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewLicense;

  private View viewNext;

  private View viewCode;

  private View viewLogin;

  private View viewAgree;

  private View viewBack;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming onViewClick, if the layout has no view with this id, so a
    // missing view fails at bind time rather than leaving a dead button.
    view = Utils.findRequiredView(source, R.id.tv_license, "method 'onViewClick'");
    viewLicense = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_code, "method 'onViewClick'");
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agree, "method 'onViewClick'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
