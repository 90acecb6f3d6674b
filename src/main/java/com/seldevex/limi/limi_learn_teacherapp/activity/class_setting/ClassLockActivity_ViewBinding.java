/*
 * Connects ClassLockActivity's title text and course list fields to views under a root view.
 * Clicks on the back button and on the lock-all and unlock-all layouts are routed to onViewClick,
 * which tells them apart by view id. Each click goes through a debouncing listener. unbind clears
 * the fields and detaches all three listeners, and may run only once.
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

public class ClassLockActivity_ViewBinding implements Unbinder {
  private ClassLockActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View backButton;

  private View lockCourseView;

  private View unlockCourseView;

  @UiThread
  public ClassLockActivity_ViewBinding(ClassLockActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassLockActivity_ViewBinding(final ClassLockActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here, naming the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'courseListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_course_layout, "method 'onViewClick'");
    lockCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_course_layout, "method 'onViewClick'");
    unlockCourseView = view;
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
    ClassLockActivity target = this.target;
    // A repeated unbind finds target cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.courseListView = null;

    backButton.setOnClickListener(null);
    backButton = null;
    lockCourseView.setOnClickListener(null);
    lockCourseView = null;
    unlockCourseView.setOnClickListener(null);
    unlockCourseView = null;
  }
}
