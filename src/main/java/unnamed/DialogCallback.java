/*
 * Single-method callback handed a Dialog through onShow.
 */
package unnamed;

import android.app.Dialog;

public interface DialogCallback {
    void onShow(Dialog dialog);
}
