/*
 * The constructor inflates getLayoutId's layout, then calls initViews; subclass fields set there
 * must lack initializers, which run later and would overwrite them.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * 弹出dialog
 */
public abstract class BaseDialogView {
  public View view;

  @LayoutRes
  protected abstract int getLayoutId();

  protected abstract void initViews();

  public abstract void bindData(Context context, DialogParams params);

  public BaseDialogView(Context context) {
    view = View.inflate(context, getLayoutId(), null);
    initViews();
  }

}
