/*
 * Binds PrivateAgreementActivity's title and content text views, routes its back button to
 * onViewClick, and reverses those links in unbind. The single-argument constructor uses the
 * window's decor view as the search root and delegates to the two-argument one. The back button is
 * held only in this class, because its listener must be cleared later.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class PrivateAgreementActivity_ViewBinding implements Unbinder {
  private PrivateAgreementActivity target;

  private View backBtnView;
  /**
   * Searching from the decor view covers the whole window, so the ids must be present in the
   * activity's content.
   */
  @UiThread
  public PrivateAgreementActivity_ViewBinding(PrivateAgreementActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PrivateAgreementActivity_ViewBinding(final PrivateAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.agreement_text, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    backBtnView = view;
    // The debounced listener ignores fast repeat taps on back, so finish is not requested twice.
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
    PrivateAgreementActivity target = this.target;
    // The guard makes unbind single-use: after the first call target is null, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;

    // Clearing the listener releases the activity reference held by the anonymous listener.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
