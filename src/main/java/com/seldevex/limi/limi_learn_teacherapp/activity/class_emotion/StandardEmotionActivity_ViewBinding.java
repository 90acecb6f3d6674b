/*
 * Binds StandardEmotionActivity's title text, course list and bottom image by id, and routes
 * clicks on title_back_btn to onViewClick through a debouncing listener. unbind clears those
 * fields and the listener, and it throws if the binding was already released.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.FreeHeightListView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StandardEmotionActivity_ViewBinding implements Unbinder {
  private StandardEmotionActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View titleBackBtnView;

  @UiThread
  public StandardEmotionActivity_ViewBinding(StandardEmotionActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardEmotionActivity_ViewBinding(final StandardEmotionActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.emotionListView = Utils.findRequiredViewAsType(source, R.id.emotion_listview, "field 'emotionListView'", FreeHeightListView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    titleBackBtnView = view;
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
    StandardEmotionActivity target = this.target;
    // Nulling target before clearing the fields is what makes a second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.emotionListView = null;
    target.bottomImg = null;

    // Detaching the listener drops its reference to the activity.
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
  }
}
