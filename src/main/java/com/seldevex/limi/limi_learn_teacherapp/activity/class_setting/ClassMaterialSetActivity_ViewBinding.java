/*
 * Connects ClassMaterialSetActivity's title text, right title button and material list fields to
 * views found under a root view, and clears them again in unbind; no click listeners are attached.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.Utils;

public class ClassMaterialSetActivity_ViewBinding implements Unbinder {
  private ClassMaterialSetActivity target;

  @UiThread
  public ClassMaterialSetActivity_ViewBinding(ClassMaterialSetActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassMaterialSetActivity_ViewBinding(ClassMaterialSetActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if an id is missing or the view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'rightBtn'", TextView.class);
    target.materialListView = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'materialListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMaterialSetActivity target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.rightBtn = null;
    target.materialListView = null;
  }
}
