/*
 * Runnable that lazily creates the holder's loading dialog and shows it. The dialog is built once,
 * with the holder's context and cancelable setting, and stored back on the holder so later runs
 * and the dismisser reuse it.
 */
package unnamed;

final class ProgressDialogShower implements Runnable {
	final LoadingDialogHolder owner;

	ProgressDialogShower(final LoadingDialogHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.loadingDialog == null) {
			owner.loadingDialog = owner.new LoadingDialog(owner.context);
			owner.loadingDialog.setCancelable(owner.cancelable);
		}

		try {
			// An already visible dialog is not shown again, and show failures are ignored.
			if (!owner.loadingDialog.isShowing()) {
				owner.loadingDialog.show();
			}
		} catch (final java.lang.Exception ignored) {

		}
	}
}
