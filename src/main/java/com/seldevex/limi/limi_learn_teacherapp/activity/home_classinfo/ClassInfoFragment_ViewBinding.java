/*
 * Connects ClassInfoFragment's annotated fields and its click handler to views found under a given
 * root view, and undoes that in unbind. The constructor looks up each required view by id, assigns
 * it to the fragment, and routes clicks on title_right_btn and create_class_btn to onViewClick
 * through DebouncingOnClickListener. The two clickable views are kept in fields so unbind can
 * remove their listeners. unbind may run only once; a second call throws.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_classinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.netease.hearttouch.htrefreshrecyclerview.HTRefreshRecyclerView;
import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ClassInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a repeated unbind call is detected.
   */
  private ClassInfoFragment target;

  private View titleRightBtnView;

  private View createClassBtnView;

  @UiThread
  public ClassInfoFragment_ViewBinding(final ClassInfoFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    // title_right_btn is looked up once and used both as the creatClassBtn field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'creatClassBtn' and method 'onViewClick'");
    target.creatClassBtn = Utils.castView(view, R.id.title_right_btn, "field 'creatClassBtn'", TextView.class);
    titleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'backBtn'", ImageView.class);
    target.classRecyclerview = Utils.findRequiredViewAsType(source, R.id.class_listview, "field 'classRecyclerview'", HTRefreshRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // create_class_btn has no field in the fragment; only its click is bound, and it goes to the
    // same onViewClick.
    view = Utils.findRequiredView(source, R.id.create_class_btn, "method 'onViewClick'");
    createClassBtnView = view;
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
    ClassInfoFragment target = this.target;
    // Clearing target before the other fields makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.creatClassBtn = null;
    target.backBtn = null;
    target.classRecyclerview = null;
    target.noDataLayout = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    createClassBtnView.setOnClickListener(null);
    createClassBtnView = null;
  }
}
