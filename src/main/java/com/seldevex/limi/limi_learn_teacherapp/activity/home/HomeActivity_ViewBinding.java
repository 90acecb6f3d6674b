/*
 * Connects a HomeActivity to its layout. The constructor fills seven view fields by resource id.
 * It routes clicks on the book-change button, the banner close button and the bottom centre button
 * to the activity's onViewClick through debounced listeners. These three click views are kept here
 * so that unbind, which may run only once, can detach their listeners and null the activity's
 * fields.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewChangeBook;

  private View viewChangeClose;

  private View viewBottomCenter;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.containLayout = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'containLayout'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.bottom_add_icon, "field 'addIcon'", ImageView.class);
    target.changeBookLayout = Utils.findRequiredViewAsType(source, R.id.change_book_layout, "field 'changeBookLayout'", RelativeLayout.class);
    target.changeBookTips = Utils.findRequiredViewAsType(source, R.id.change_book_tips, "field 'changeBookTips'", TextView.class);
    // changeBookBtn and changeCloseBtn are both fields and click targets, so one lookup serves
    // both purposes: findRequiredView fetches the view, and castView checks its type for the
    // field.
    view = Utils.findRequiredView(source, R.id.change_book_btn, "field 'changeBookBtn' and method 'onViewClick'");
    target.changeBookBtn = Utils.castView(view, R.id.change_book_btn, "field 'changeBookBtn'", TextView.class);
    viewChangeBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_close_btn, "field 'changeCloseBtn' and method 'onViewClick'");
    target.changeCloseBtn = Utils.castView(view, R.id.change_close_btn, "field 'changeCloseBtn'", ImageView.class);
    viewChangeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // bottom_center_btn is a click target only, with no field, so just the listener view is kept.
    view = Utils.findRequiredView(source, R.id.bottom_center_btn, "method 'onViewClick'");
    viewBottomCenter = view;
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
    HomeActivity target = this.target;
    // A second unbind throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containLayout = null;
    target.mTabLayout = null;
    target.addIcon = null;
    target.changeBookLayout = null;
    target.changeBookTips = null;
    target.changeBookBtn = null;
    target.changeCloseBtn = null;

    // Detaching each listener before dropping the view reference keeps the views from holding
    // listeners that capture the activity.
    viewChangeBook.setOnClickListener(null);
    viewChangeBook = null;
    viewChangeClose.setOnClickListener(null);
    viewChangeClose = null;
    viewBottomCenter.setOnClickListener(null);
    viewBottomCenter = null;
  }
}
