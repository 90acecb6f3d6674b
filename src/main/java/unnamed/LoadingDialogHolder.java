package unnamed;

import android.content.Context;

/**
 * Holds one loading dialog for a context: ProgressDialogShower creates it on first use and shows
 * it, ProgressDialogDismisser dismisses it.
 */
final class LoadingDialogHolder {
    final Context context;
    final boolean cancelable;
    LoadingDialog loadingDialog;

    LoadingDialogHolder(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    /** The app's shape loading dialog, with the Dialog calls its two runnables make. */
    class LoadingDialog extends unnamed.LoadingDialog {
        LoadingDialog(Context context) {
            super(context);
        }

        void setCancelable(boolean cancelable) {
            getDialog().setCancelable(cancelable);
        }

        boolean isShowing() {
            return getDialog().isShowing();
        }
    }
}
