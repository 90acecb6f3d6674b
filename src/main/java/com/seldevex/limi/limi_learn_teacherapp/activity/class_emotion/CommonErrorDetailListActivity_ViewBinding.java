/*
 * Connects CommonErrorDetailListActivity to its layout. The constructor looks up the title text
 * and the error list by id, stores them in the activity's fields, and routes clicks on the back
 * button to onViewClick. unbind reverses this, clearing the fields and the listener, and can
 * succeed only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonErrorDetailListActivity_ViewBinding implements Unbinder {
  private CommonErrorDetailListActivity target;

  private View titleBackView;

  @UiThread
  public CommonErrorDetailListActivity_ViewBinding(CommonErrorDetailListActivity target) {
    // With no view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonErrorDetailListActivity_ViewBinding(final CommonErrorDetailListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.errorListView = Utils.findRequiredViewAsType(source, R.id.detailerror_listview, "field 'errorListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    titleBackView = view;
    // The listener is debounced, so a burst of taps delivers a single onViewClick.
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
    CommonErrorDetailListActivity target = this.target;
    // A second unbind finds no target left and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.errorListView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
