/*
 * Connects ChangeMaterialActivity's title text and material list fields to views found under a
 * root view. Back-button clicks are forwarded to onViewClick through a debouncing listener, and
 * unbind undoes all of this once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeMaterialActivity_ViewBinding implements Unbinder {
  private ChangeMaterialActivity target;

  private View backButton;

  @UiThread
  public ChangeMaterialActivity_ViewBinding(ChangeMaterialActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMaterialActivity_ViewBinding(final ChangeMaterialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.materialListView = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'materialListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    // Kept only so unbind can detach its listener.
    backButton = view;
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
    ChangeMaterialActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.materialListView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
