/*
 * Connects MineFragment's annotated fields and its onViewClick handler to views in the given
 * layout, and undoes those links in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It then wires four clickable views to debouncing listeners that
 * forward to onViewClick; the logout button is both a field and a click source. unbind clears the
 * fields and the listeners, and works once only.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.home_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.widget.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The click-source views are kept here so unbind can detach their listeners; the edit button and
   * the two agreement layouts are held only in this class, not as fragment fields.
   */
  private View outLoginView;
  private View mineEditView;
  private View privateAgreeView;
  private View limiAgreementView;
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and this description names the
    // field and the method in the resulting error.
    view = Utils.findRequiredView(source, R.id.outlogin_btn, "field 'outLoginBtn' and method 'onViewClick'");
    target.outLoginBtn = Utils.castView(view, R.id.outlogin_btn, "field 'outLoginBtn'", TextView.class);
    outLoginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userName'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name_tv, "field 'schoolName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex_icon, "field 'userSex'", ImageView.class);
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.mine_photo_img, "field 'userPhotoView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_edit_btn, "method 'onViewClick'");
    mineEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agree_layout, "method 'onViewClick'");
    privateAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limi_agreement_layout, "method 'onViewClick'");
    limiAgreementView = view;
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
    MineFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outLoginBtn = null;
    target.userName = null;
    target.schoolName = null;
    target.userSex = null;
    target.userPhotoView = null;

    // Listeners are removed before the views are dropped, so the views no longer reference the
    // fragment.
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    mineEditView.setOnClickListener(null);
    mineEditView = null;
    privateAgreeView.setOnClickListener(null);
    privateAgreeView = null;
    limiAgreementView.setOnClickListener(null);
    limiAgreementView = null;
  }
}
