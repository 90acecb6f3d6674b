/*
 * Connects StudentEmotionActivity's title text and student list fields to views found under a
 * source view, and routes the back button's clicks through a debouncing listener to onViewClick.
 * unbind clears both fields and removes the listener, and throws if called a second time.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudentEmotionActivity_ViewBinding implements Unbinder {
  private StudentEmotionActivity target;

  private View view2131755244;

  @UiThread
  public StudentEmotionActivity_ViewBinding(StudentEmotionActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentEmotionActivity_ViewBinding(final StudentEmotionActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    // Throws if the id is missing or the view is not a RecyclerView. The quoted text names the
    // field in that error.
    target.studentListView = Utils.findRequiredViewAsType(source, R.id.student_emotion_list, "field 'studentListView'", RecyclerView.class);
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
    StudentEmotionActivity target = this.target;
    // The target reference is cleared before the fields, so any later unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.studentListView = null;

    // Detaching the listener keeps the button from calling into the activity after unbind.
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
  }
}
