/*
 * Connects PersonalEmotionActivity's title text and expandable list fields to views found under a
 * source view, and routes the back button's clicks through a debouncing listener to onViewClick.
 * unbind reverses this: it clears those fields and removes the click listener.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalEmotionActivity_ViewBinding implements Unbinder {
  private PersonalEmotionActivity target;

  private View view2131755244;

  @UiThread
  public PersonalEmotionActivity_ViewBinding(PersonalEmotionActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEmotionActivity_ViewBinding(final PersonalEmotionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.emotion_expandableview, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    // The button is kept so that unbind can detach its listener later.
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
    PersonalEmotionActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding
    // counts as released from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.listView = null;

    view2131755244.setOnClickListener(null);
    view2131755244 = null;
  }
}
