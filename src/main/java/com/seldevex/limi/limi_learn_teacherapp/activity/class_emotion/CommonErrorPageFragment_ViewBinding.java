/*
 * Connects CommonErrorPageFragment to a given view tree. The constructor finds the question list,
 * the no-data image and the no-data text by id and assigns them to the fragment's fields, and
 * unbind clears those fields once. No click listeners are set, so unbind has nothing to detach.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.Utils;

public class CommonErrorPageFragment_ViewBinding implements Unbinder {
  private CommonErrorPageFragment target;

  @UiThread
  public CommonErrorPageFragment_ViewBinding(CommonErrorPageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the source view
    // or the view has a different type.
    target.errorListView = Utils.findRequiredViewAsType(source, R.id.commonerror_listview, "field 'errorListView'", RecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.not_data_img, "field 'noDataImg'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.not_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonErrorPageFragment target = this.target;
    // Calling unbind twice throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorListView = null;
    target.noDataImg = null;
    target.noDataTv = null;
  }
}
