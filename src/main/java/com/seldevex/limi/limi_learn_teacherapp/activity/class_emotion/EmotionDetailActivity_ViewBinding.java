/*
 * Connects EmotionDetailActivity to its layout. The constructor looks up the title text,
 * percentage view, tab strip and pager by id into the activity's fields, and sends back-button
 * clicks to onViewClick through a debounced listener. unbind clears the fields and removes the
 * listener, and throws if run a second time. The one-argument constructor searches the activity's
 * decor view, so it must run after setContentView, as EmotionDetailActivity.onCreate arranges
 * through ButterKnife.bind.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.PercentBackView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmotionDetailActivity_ViewBinding implements Unbinder {
  private EmotionDetailActivity target;

  private View titleBackView;

  @UiThread
  public EmotionDetailActivity_ViewBinding(EmotionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmotionDetailActivity_ViewBinding(final EmotionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    // Throws an exception naming listPercentLayoutView if the id is absent or the view is not a
    // PercentBackView.
    target.listPercentLayoutView = Utils.findRequiredViewAsType(source, R.id.class_percent_view, "field 'listPercentLayoutView'", PercentBackView.class);
    target.titleTabLayout = Utils.findRequiredViewAsType(source, R.id.pager_title_layout, "field 'titleTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.emotion_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.listPercentLayoutView = null;
    target.titleTabLayout = null;
    target.viewPager = null;

    // Removing the listener cuts the click path to the activity before the view reference is
    // released.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
