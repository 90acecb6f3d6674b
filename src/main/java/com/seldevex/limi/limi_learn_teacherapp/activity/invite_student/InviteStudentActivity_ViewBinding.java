/*
 * Binds InviteStudentActivity's title text by id and sends clicks on the back and send-invite
 * views to onViewClick through debouncing listeners. Those two clickable views are not fields on
 * the activity, so they are kept here only to detach their listeners in unbind. unbind clears
 * titleTv and may run only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.invite_student;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class InviteStudentActivity_ViewBinding implements Unbinder {
  private InviteStudentActivity target;

  private View viewTitleBack;

  private View viewSendInvite;

  @UiThread
  public InviteStudentActivity_ViewBinding(InviteStudentActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteStudentActivity_ViewBinding(final InviteStudentActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    viewTitleBack = view;
    // Repeated taps that arrive before the debouncing listener's reset has run are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_invite_btn, "method 'onViewClick'");
    viewSendInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteStudentActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Removing the listeners stops the views from referencing the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSendInvite.setOnClickListener(null);
    viewSendInvite = null;
  }
}
