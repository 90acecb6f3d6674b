/*
 * Binds EditMineInfoActivity's annotated fields and its onViewClick handler to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Five views get click listeners: title_right_btn and
 * user_photo_img are also stored as fields, while title_back_btn, username_layout and
 * usersex_layout are bound only for clicks. Each clickable view is kept in a private field so
 * unbind can detach its listener.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class EditMineInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first; a null target means the bindings were already removed, and unbind
   * then throws.
   */
  private EditMineInfoActivity target;

  private View titleBackBtnView;

  private View titleRightBtnView;

  private View usersexLayoutView;

  private View userPhotoImgView;

  private View usernameLayoutView;

  @UiThread
  public EditMineInfoActivity_ViewBinding(EditMineInfoActivity target) {
    // Using the decor view as the root lets the lookups reach every view in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMineInfoActivity_ViewBinding(final EditMineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    // saveBtn serves as both a field and a click source, so the one view found is cast for the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'saveBtn' and method 'onViewClick'");
    target.saveBtn = Utils.castView(view, R.id.title_right_btn, "field 'saveBtn'", TextView.class);
    titleRightBtnView = view;
    // Each bound view's listener forwards to the same onViewClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userSexTv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'userSexTv'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    // The photo view is handled like saveBtn: it is stored as userPhotoView and also kept in
    // userPhotoImgView for unbinding.
    view = Utils.findRequiredView(source, R.id.user_photo_img, "field 'userPhotoView' and method 'onViewClick'");
    target.userPhotoView = Utils.castView(view, R.id.user_photo_img, "field 'userPhotoView'", CircleImageView.class);
    userPhotoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back button, the name row and the sex row have no fields in the activity; only their
    // clicks are bound.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClick'");
    titleBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_layout, "method 'onViewClick'");
    usernameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usersex_layout, "method 'onViewClick'");
    usersexLayoutView = view;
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
    // Nulls each activity field and removes the listeners from all five stored views, so none of
    // them calls back into the activity afterwards.
    EditMineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.saveBtn = null;
    target.userNameTv = null;
    target.userSexTv = null;
    target.photoLayout = null;
    target.userPhotoView = null;

    // Listeners are removed before the references are dropped; once a field is null, that view can
    // no longer be reached to detach it.
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    userPhotoImgView.setOnClickListener(null);
    userPhotoImgView = null;
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
    usernameLayoutView.setOnClickListener(null);
    usernameLayoutView = null;
    usersexLayoutView.setOnClickListener(null);
    usersexLayoutView = null;
  }
}
