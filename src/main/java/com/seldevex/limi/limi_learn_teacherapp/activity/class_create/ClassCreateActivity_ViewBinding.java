/*
 * Connects ClassCreateActivity to its layout. The constructor stores the title, grade and class
 * text views in the activity's fields and routes clicks on the back button, both picker rows and
 * the next button to onViewClick. Each clickable view is also kept in a field so unbind can remove
 * its listener, and unbind clears everything and throws if called twice.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ClassCreateActivity_ViewBinding implements Unbinder {
  private ClassCreateActivity target;

  private View backBtnView;

  private View gradeSpinnerLayoutView;

  private View classSpinnerLayoutView;

  private View nextBtnView;

  @UiThread
  public ClassCreateActivity_ViewBinding(ClassCreateActivity target) {
    // Uses the window's decor view as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCreateActivity_ViewBinding(final ClassCreateActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or the view has another type,
    // rather than leaving a null field to fail later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.class_grade, "field 'gradeTv'", TextView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'classNameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    backBtnView = view;
    // Debouncing ignores quick repeated taps, so a double tap on a picker row does not stack two
    // wheel dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_spinner_layout, "method 'onViewClick'");
    gradeSpinnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_spinner_layout, "method 'onViewClick'");
    classSpinnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClick'");
    nextBtnView = view;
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
    ClassCreateActivity target = this.target;
    // Clearing target first means any second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.gradeTv = null;
    target.classNameTv = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    gradeSpinnerLayoutView.setOnClickListener(null);
    gradeSpinnerLayoutView = null;
    classSpinnerLayoutView.setOnClickListener(null);
    classSpinnerLayoutView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
