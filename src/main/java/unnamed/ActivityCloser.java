/*
 * Lets one instance serve as both the click and the cancel listener of a dialog, so either way of
 * leaving it finishes the activity given to the constructor; the dialog and button arguments are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the specified {@link Activity} after a click or cancellation.
 */

public final class ActivityCloser implements DialogInterface.OnClickListener,
                                             DialogInterface.OnCancelListener {

  private final Activity activity;

  public ActivityCloser(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    finishActivity();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    finishActivity();
  }

  private void finishActivity() {
    activity.finish();
  }

}
