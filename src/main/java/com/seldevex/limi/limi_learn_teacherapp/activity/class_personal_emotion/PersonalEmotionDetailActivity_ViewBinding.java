/*
 * Connects PersonalEmotionDetailActivity's seven view fields (title, avatar, name, number, phone,
 * result list and avatar layout) to views found under a source view. The back button's clicks go
 * through a debouncing listener to onViewClick. unbind clears all seven fields and detaches the
 * listener, and throws if called twice.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_personal_emotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.CircleImageView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalEmotionDetailActivity_ViewBinding implements Unbinder {
  private PersonalEmotionDetailActivity target;

  private View view2131755244;

  @UiThread
  public PersonalEmotionDetailActivity_ViewBinding(PersonalEmotionDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this only works after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEmotionDetailActivity_ViewBinding(final PersonalEmotionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type. The quoted text
    // names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.user_photo_img, "field 'userPhotoView'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    target.userNumTv = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNumTv'", TextView.class);
    target.userPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNum'", TextView.class);
    target.latestListView = Utils.findRequiredViewAsType(source, R.id.latest_emotionlist, "field 'latestListView'", RecyclerView.class);
    // The avatar layout is bound here like the other views. Its visibility is only switched to
    // visible once data arrives.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    // The button is kept so that unbind can remove its click listener.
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
    PersonalEmotionDetailActivity target = this.target;
    // A second call throws rather than clearing the fields again. The target is nulled first to
    // mark the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.userPhotoView = null;
    target.userNameTv = null;
    target.userNumTv = null;
    target.userPhoneNum = null;
    target.latestListView = null;
    target.photoLayout = null;

    view2131755244.setOnClickListener(null);
    view2131755244 = null;
  }
}
