/*
 * Binds LimiWebViewActivity's title, web view and share button fields to views found under a
 * source view, and routes clicks on the share and back buttons to onViewClick through
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and removing both click
 * listeners, and it may run only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.webview_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvenia.core.widget.X5WebView;
import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class LimiWebViewActivity_ViewBinding implements Unbinder {
  private LimiWebViewActivity target;

  private View shareBtnView;

  private View backBtnView;

  @UiThread
  public LimiWebViewActivity_ViewBinding(LimiWebViewActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimiWebViewActivity_ViewBinding(final LimiWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'commonWebView'", X5WebView.class);
    // share_btn is looked up once and serves both as the shareBtn field and as a click source.
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", Button.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back button has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    backBtnView = view;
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
    LimiWebViewActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.commonWebView = null;
    target.shareBtn = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
