package unnamed;

import android.content.Context;

/**
 * The bottom dialog that holds a wheel picker; the same dialog as ActionDialog.
 */
public class WheelDialog extends ActionDialog {

    public WheelDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }
}
