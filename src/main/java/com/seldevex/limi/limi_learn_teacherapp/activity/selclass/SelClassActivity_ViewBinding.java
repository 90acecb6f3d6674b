/*
 * Binds SelClassActivity. It sets the tvTitle, recyclerView and btNext fields from views found
 * under a root view, and routes clicks on the next button and the title back button to onViewClick
 * through debouncing listeners. unbind clears both the activity fields and the listeners, and it
 * can run only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.selclass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelClassActivity_ViewBinding implements Unbinder {
  private SelClassActivity target;

  private View viewNext;

  private View viewBack;

  @UiThread
  public SelClassActivity_ViewBinding(SelClassActivity target) {
    // The decor view is the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelClassActivity_ViewBinding(final SelClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and throws if the id is missing or the
    // view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sel_next, "method 'onViewClick'");
    // The view at bt_sel_next is stored in btNext as a Button and also gets the click listener, so
    // both refer to one view.
    target.btNext = Utils.castView(view, R.id.bt_sel_next, "field 'btNext'", Button.class);
    viewNext = view;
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
    SelClassActivity target = this.target;
    // target is read into a local first, so the activity's fields can still be cleared after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from touching views after unbinding.
    target.tvTitle = null;
    target.recyclerView = null;
    target.btNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
