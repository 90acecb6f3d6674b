/*
 * Connects StudentManageActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id in the source view, failing if one is missing or of the
 * wrong type. It routes clicks on the manage and back buttons to onViewClick through debouncing
 * listeners. The two clicked views are kept so unbind can detach their listeners; unbind also
 * nulls the activity's view fields and clears target.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_detailinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class StudentManageActivity_ViewBinding implements Unbinder {
  private StudentManageActivity target;

  private View view2131755417;

  private View view2131755244;

  @UiThread
  public StudentManageActivity_ViewBinding(StudentManageActivity target) {
    // The one-argument form uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentManageActivity_ViewBinding(final StudentManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.studentCountTv = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'studentCountTv'", TextView.class);
    target.studentListView = Utils.findRequiredViewAsType(source, R.id.student_list, "field 'studentListView'", RecyclerView.class);
    // The manage button both fills manageBtn and gets a click listener, so one lookup serves the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.manage_btn, "field 'manageBtn' and method 'onViewClick'");
    target.manageBtn = Utils.castView(view, R.id.manage_btn, "field 'manageBtn'", Button.class);
    view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sideBarLayout = Utils.findRequiredViewAsType(source, R.id.sidebar_layout, "field 'sideBarLayout'", RelativeLayout.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.school_friend_dialog, "field 'mDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    view2131755244 = view;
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
    StudentManageActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.studentCountTv = null;
    target.studentListView = null;
    target.manageBtn = null;
    target.sideBarLayout = null;
    target.mDialog = null;

    view2131755417.setOnClickListener(null);
    view2131755417 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
  }
}
