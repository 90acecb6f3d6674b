/*
 * Runnable that dismisses the holder's loading dialog if one was created; a null dialog is skipped
 * and any exception from dismiss is ignored.
 */
package unnamed;

final class ProgressDialogDismisser implements Runnable {
	final LoadingDialogHolder owner;

	ProgressDialogDismisser(final LoadingDialogHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.loadingDialog != null) {
			try {
				owner.loadingDialog.dismiss();
			} catch (final java.lang.Exception ignored) {

			}
		}
	}
}
