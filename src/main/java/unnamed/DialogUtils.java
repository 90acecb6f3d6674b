package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses whichever of the given dialogs exist.
 */
public final class DialogUtils {

    private DialogUtils() {}

    public static void dismiss(DialogInterface... dialogs) {
        for (DialogInterface dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
