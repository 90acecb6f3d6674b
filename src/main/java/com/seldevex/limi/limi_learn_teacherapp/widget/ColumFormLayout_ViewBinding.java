/*
 * Unbinder that fills ColumFormLayout's three view fields by id lookup under a source view, and
 * nulls them again on unbind. The one-argument constructor uses the layout itself as the source.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.Utils;

public class ColumFormLayout_ViewBinding implements Unbinder {
  private ColumFormLayout target;

  @UiThread
  public ColumFormLayout_ViewBinding(ColumFormLayout target) {
    this(target, target);
  }

  @UiThread
  public ColumFormLayout_ViewBinding(ColumFormLayout target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or has another type, and its message names the
    // field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.form_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.form_content_tv, "field 'contentTv'", TextView.class);
    target.formView = Utils.findRequiredViewAsType(source, R.id.form_columview, "field 'formView'", ColumFormView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumFormLayout target = this.target;
    // Because target is nulled after the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.formView = null;
  }
}
