/*
 * Binds InfoActivity's head image, sex group, name field, skip text and Complete button from the
 * layout by id. Clicks on the head, skip and Complete views go to onViewClick through debouncing
 * listeners. Those three clickable views are also kept here so that unbind can detach their
 * listeners; unbind clears the activity's fields and may run only once.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View viewIvHead;

  private View viewRegistSkip;

  private View viewBtComplete;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // A debouncing listener ignores a further click that arrives before its reset has run, so
    // rapid taps on one view reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_skip, "field 'skipBtn' and method 'onViewClick'");
    target.skipBtn = Utils.castView(view, R.id.regist_skip, "field 'skipBtn'", TextView.class);
    viewRegistSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'btnComplete' and method 'onViewClick'");
    target.btnComplete = Utils.castView(view, R.id.bt_complete, "field 'btnComplete'", Button.class);
    viewBtComplete = view;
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
    InfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.rgSex = null;
    target.etName = null;
    target.skipBtn = null;
    target.btnComplete = null;

    // The listeners are removed so the views no longer reference the activity.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewRegistSkip.setOnClickListener(null);
    viewRegistSkip = null;
    viewBtComplete.setOnClickListener(null);
    viewBtComplete = null;
  }
}
