/*
 * Binds ManageUserNameDialog's views by hand: the constructor looks up the name field and both
 * buttons under a source view and routes button clicks to onViewClick. unbind reverses this and
 * may run only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ManageUserNameDialog_ViewBinding implements Unbinder {
  private ManageUserNameDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public ManageUserNameDialog_ViewBinding(ManageUserNameDialog target) {
    // Uses the dialog's decor view, so the lookups search the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageUserNameDialog_ViewBinding(final ManageUserNameDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field or method if the id is absent,
    // rather than leaving null.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.update_name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancle, "method 'onViewClick'");
    cancelView = view;
    // The debouncing listener ignores a click that arrives right after another, so one tap
    // triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "method 'onViewClick'");
    sureView = view;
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
    ManageUserNameDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
