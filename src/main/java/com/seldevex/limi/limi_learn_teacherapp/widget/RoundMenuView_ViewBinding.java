/*
 * Connects a RoundMenuView to its inflated layout. It finds the toggle and the two items by id,
 * casts them into the view's fields and gives each a debouncing click listener that calls
 * onViewClick. The looked-up views are kept so that unbind can detach their listeners after
 * clearing the view's fields, and unbind may run once.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoundMenuView_ViewBinding implements Unbinder {
  private RoundMenuView target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View menuBtnView;

  private View notifyView;

  private View evaluatView;

  @UiThread
  public RoundMenuView_ViewBinding(RoundMenuView target) {
    // Uses the RoundMenuView itself as the search root, because its init inflates the layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public RoundMenuView_ViewBinding(final RoundMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout lacking
    // it stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_menubtn, "field 'menuBtn' and method 'onViewClick'");
    target.menuBtn = Utils.castView(view, R.id.img_menubtn, "field 'menuBtn'", ImageView.class);
    menuBtnView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notify, "field 'notifyImg' and method 'onViewClick'");
    target.notifyImg = Utils.castView(view, R.id.img_notify, "field 'notifyImg'", TextView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_evaluat, "field 'evaluatImg' and method 'onViewClick'");
    target.evaluatImg = Utils.castView(view, R.id.img_evaluat, "field 'evaluatImg'", TextView.class);
    evaluatView = view;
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
    RoundMenuView target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuBtn = null;
    target.notifyImg = null;
    target.evaluatImg = null;

    // Removing the listeners drops the anonymous classes' references to the cleared target.
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    evaluatView.setOnClickListener(null);
    evaluatView = null;
  }
}
