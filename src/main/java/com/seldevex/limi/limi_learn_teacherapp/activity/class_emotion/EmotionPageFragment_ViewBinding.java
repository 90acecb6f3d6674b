/*
 * Connects EmotionPageFragment to its layout. The constructor looks up every bound id under the
 * given root view, stores each view in the matching field of the fragment, and registers a click
 * listener on goto_analysis that forwards to onViewClick. unbind reverses this by nulling the
 * fields and removing the listener, and it may be called only once per binding.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.DistributeView;
import com.seldevex.limi.limi_learn_teacherapp.widget.FreeHeightListView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmotionPageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private EmotionPageFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View gotoAnalysisView;

  @UiThread
  public EmotionPageFragment_ViewBinding(final EmotionPageFragment target, View source) {
    this.target = target;

    View view;
    target.distributeView = Utils.findRequiredViewAsType(source, R.id.course_distributeview, "field 'distributeView'", DistributeView.class);
    target.listScrollView = Utils.findRequiredViewAsType(source, R.id.list_scrollview, "field 'listScrollView'", ScrollView.class);
    target.notdoTitle = Utils.findRequiredViewAsType(source, R.id.notdo_title_tv, "field 'notdoTitle'", TextView.class);
    target.notdoNullTv = Utils.findRequiredViewAsType(source, R.id.not_do_null, "field 'notdoNullTv'", TextView.class);
    target.notdoListView = Utils.findRequiredViewAsType(source, R.id.notdo_listview, "field 'notdoListView'", FreeHeightListView.class);
    target.unrevisedTitle = Utils.findRequiredViewAsType(source, R.id.unrevised_title_tv, "field 'unrevisedTitle'", TextView.class);
    target.unrevisedNullTv = Utils.findRequiredViewAsType(source, R.id.unrevised_null, "field 'unrevisedNullTv'", TextView.class);
    target.unrevisedTitleLayout = Utils.findRequiredViewAsType(source, R.id.unrevised_title_layout, "field 'unrevisedTitleLayout'", RelativeLayout.class);
    target.unrevisedContentLayout = Utils.findRequiredViewAsType(source, R.id.unrevised_content_layout, "field 'unrevisedContentLayout'", RelativeLayout.class);
    target.unrevisedListView = Utils.findRequiredViewAsType(source, R.id.unrevised_listview, "field 'unrevisedListView'", FreeHeightListView.class);
    target.completeTitle = Utils.findRequiredViewAsType(source, R.id.complete_title_tv, "field 'completeTitle'", TextView.class);
    target.completeNullTv = Utils.findRequiredViewAsType(source, R.id.complete_null, "field 'completeNullTv'", TextView.class);
    target.completeListView = Utils.findRequiredViewAsType(source, R.id.complete_listview, "field 'completeListView'", FreeHeightListView.class);
    view = Utils.findRequiredView(source, R.id.goto_analysis, "method 'onViewClick'");
    gotoAnalysisView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Copying the target into a local and nulling the field first makes a second unbind throw
   * IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmotionPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distributeView = null;
    target.listScrollView = null;
    target.notdoTitle = null;
    target.notdoNullTv = null;
    target.notdoListView = null;
    target.unrevisedTitle = null;
    target.unrevisedNullTv = null;
    target.unrevisedTitleLayout = null;
    target.unrevisedContentLayout = null;
    target.unrevisedListView = null;
    target.completeTitle = null;
    target.completeNullTv = null;
    target.completeListView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment before the
    // view reference itself is released.
    gotoAnalysisView.setOnClickListener(null);
    gotoAnalysisView = null;
  }
}
