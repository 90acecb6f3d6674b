/*
 * Wires VersionInfoActivity's annotated fields and clicks to its layout. The single-argument
 * constructor uses the activity's decor view as the root. The two-argument one looks up each
 * required view by id, assigns it to the matching field, and routes the cancel and sure views to
 * onViewClick. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvenia.core.widget.DownloadProgressBar;
import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VersionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against a second unbind.
   */
  private VersionInfoActivity target;

  /**
   * The click-bound views are kept so unbind can detach their listeners after the target fields
   * are cleared.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoActivity_ViewBinding(final VersionInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout or has the wrong type; the
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tips_title_tv, "field 'titleTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_content_tv, "field 'tipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancle, "field 'btnCancleLayout' and method 'onViewClick'");
    target.btnCancleLayout = Utils.castView(view, R.id.dialog_cancle, "field 'btnCancleLayout'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'btnUpgradeLayout' and method 'onViewClick'");
    target.btnUpgradeLayout = Utils.castView(view, R.id.dialog_sure, "field 'btnUpgradeLayout'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.deleverLine = Utils.findRequiredView(source, R.id.btn_delever_line, "field 'deleverLine'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.version_progressbar, "field 'mProgressBar'", DownloadProgressBar.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionInfoActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tipsTv = null;
    target.btnCancleLayout = null;
    target.btnUpgradeLayout = null;
    target.deleverLine = null;
    target.mProgressBar = null;
    target.btnLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
