/*
 * Connects a SimpleTipsDialog to its content. It looks up the title, content, both buttons and the
 * divider by id into the dialog's fields and gives the two buttons debouncing click listeners that
 * call onViewClick. unbind clears the fields and detaches the listeners, and may be called only
 * once.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SimpleTipsDialog_ViewBinding implements Unbinder {
  private SimpleTipsDialog target;

  /**
   * Kept so unbind can detach this button's click listener.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public SimpleTipsDialog_ViewBinding(SimpleTipsDialog target) {
    // Binds from the decor view, which contains the content set by the dialog's init before it
    // binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleTipsDialog_ViewBinding(final SimpleTipsDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType fail with the quoted field description.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tips_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tips_content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancle, "field 'dialogCancle' and method 'onViewClick'");
    target.dialogCancle = Utils.castView(view, R.id.dialog_cancle, "field 'dialogCancle'", TextView.class);
    cancelView = view;
    // Clicks that follow too closely are dropped by the debouncing listener before onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClick'");
    target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The divider needs no cast because it is only shown or hidden.
    target.deleverLine = Utils.findRequiredView(source, R.id.btn_delever_line, "field 'deleverLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTipsDialog target = this.target;
    // A repeat call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.dialogCancle = null;
    target.dialogSure = null;
    target.deleverLine = null;

    // The text fields and divider had no listeners, so only the two buttons need detaching.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
