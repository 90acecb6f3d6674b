/*
 * Connects a ClassSettingActivity to its layout. The constructor looks up four text views by
 * resource id and stores them in the activity's fields. It also gives four clickable views (back
 * button, grade picker, class picker and store button) debounced listeners, all of which forward
 * to the activity's onViewClick. The clickable views are kept in this object's fields so that
 * unbind can later detach them and clear both sides; unbind runs once, after binding.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ClassSettingActivity_ViewBinding implements Unbinder {
  private ClassSettingActivity target;

  private View viewTitleBack;

  private View viewGradeSpinner;

  private View viewClassSpinner;

  private View viewStore;

  @UiThread
  public ClassSettingActivity_ViewBinding(ClassSettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassSettingActivity_ViewBinding(final ClassSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or its view has the wrong
    // type, and the message names the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'rightBtn'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.class_grade, "field 'gradeTv'", TextView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'classNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    viewTitleBack = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double tap
    // does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_spinner_layout, "method 'onViewClick'");
    viewGradeSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_spinner_layout, "method 'onViewClick'");
    viewClassSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_btn, "method 'onViewClick'");
    viewStore = view;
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
    ClassSettingActivity target = this.target;
    // A second unbind throws here, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightBtn = null;
    target.gradeTv = null;
    target.classNameTv = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the activity and the views would otherwise keep holding them.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewGradeSpinner.setOnClickListener(null);
    viewGradeSpinner = null;
    viewClassSpinner.setOnClickListener(null);
    viewClassSpinner = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
  }
}
