/*
 * Connects AddExerciseActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and installs click listeners on the back and submit buttons
 * that forward to onViewClick. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.addexercises_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class AddExerciseActivity_ViewBinding implements Unbinder {
  private AddExerciseActivity target;

  private View backBtnView;

  private View submitBtnView;

  @UiThread
  public AddExerciseActivity_ViewBinding(AddExerciseActivity target) {
    // With no source view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExerciseActivity_ViewBinding(final AddExerciseActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or the view has another type,
    // instead of leaving a null field to fail later.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.addexercise_layout, "field 'rootLayout'", RelativeLayout.class);
    target.testListView = Utils.findRequiredViewAsType(source, R.id.addtest_history_list, "field 'testListView'", RecyclerView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtnView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap on
    // submit does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExerciseActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call and the view
    // fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.testListView = null;
    target.dateTv = null;

    // Removing the listeners drops their references to the activity, which the button views would
    // otherwise keep.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
