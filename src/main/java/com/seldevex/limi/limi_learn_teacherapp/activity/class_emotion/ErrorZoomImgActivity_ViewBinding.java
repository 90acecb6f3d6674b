/*
 * Binds ErrorZoomImgActivity's single zoomable image view by id, either from an explicit root view
 * or from the activity window's decor view. unbind clears that field and throws if it is called a
 * second time.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_emotion;

import android.view.View;

import butterknife.Unbinder;

import com.gloomyer.zoomimageview.ZoomImageView;
import com.seldevex.limi.limi_learn_teacherapp.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import butterknife.internal.Utils;

public class ErrorZoomImgActivity_ViewBinding implements Unbinder {
  private ErrorZoomImgActivity target;

  @UiThread
  public ErrorZoomImgActivity_ViewBinding(ErrorZoomImgActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorZoomImgActivity_ViewBinding(ErrorZoomImgActivity target, View source) {
    this.target = target;

    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'zoomImageView'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorZoomImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomImageView = null;
  }
}
