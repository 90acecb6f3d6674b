package com.seldevex.limi.limi_learn_teacherapp.activity.class_create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldevex.limi.limi_learn_teacherapp.R;

/**
 * Binds ClassCreateFinishActivity's three fields and sends its three clicks to onViewClick.
 */
public class ClassCreateFinishActivity_ViewBinding implements Unbinder {
  private ClassCreateFinishActivity target;

  private View viewTitleBack;

  private View viewInvite;

  private View viewBackToList;

  @UiThread
  public ClassCreateFinishActivity_ViewBinding(ClassCreateFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCreateFinishActivity_ViewBinding(final ClassCreateFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'backBtn' and method 'onViewClick'");
    target.backBtn = Utils.castView(view, R.id.title_back_btn, "field 'backBtn'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.success_class_tv, "field 'createNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_student_btn, "method 'onViewClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_classlist, "method 'onViewClick'");
    viewBackToList = view;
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
    ClassCreateFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.createNameTv = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewBackToList.setOnClickListener(null);
    viewBackToList = null;
  }
}
