/*
 * Builds alert dialogs with up to two text buttons whose positive and negative roles depend on the
 * platform version. createDialog fills a builder, blocks back-key and outside-touch dismissal,
 * shows the dialog and returns it even if showing failed. createDialogBuilder does only the button
 * setup and leaves title, message, creation and showing to its caller.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogHelper {
	/**
	 * Read once at class load; decides whether the right label goes to the positive button and the
	 * left to the negative, or the other way round.
	 */
	private static boolean isHoneycombOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	public static Dialog createDialog(
			final Context context,
			final String title,
			final String desc,
			final String left,
			final DialogInterface.OnClickListener leftListener,
			final String right,
			final DialogInterface.OnClickListener rightListener) {
		final AlertDialog.Builder b = new AlertDialog.Builder(context);

		// From Honeycomb on, right is positive and left negative; an empty or null label adds no
		// button, while a null listener is still accepted here.
		if (isHoneycombOrLater) {
			if (!TextUtils.isEmpty(right)) {
				b.setPositiveButton(right, rightListener);
			}

			if (!TextUtils.isEmpty(left)) {
				b.setNegativeButton(left, leftListener);
			}
		} else {
			if (!TextUtils.isEmpty(left)) {
				b.setPositiveButton(left, leftListener);
			}

			if (!TextUtils.isEmpty(right)) {
				b.setNegativeButton(right, rightListener);
			}
		}

		b.setTitle(title);
		b.setMessage(desc);
		final Dialog dialog = b.create();
		// Together with BackKeyListener, this leaves the buttons or code as the only ways to close
		// the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new BackKeyListener());

		// show can throw, for instance when the context's window is no longer valid; the failure
		// is swallowed and the unshown dialog is still returned.
		try {
			dialog.show();
		} catch (final Throwable ignored) {
		}

		return dialog;
	}

	/**
	 * Unlike createDialog, a button is added only when its label is non-empty and its listener is
	 * non-null.
	 */
	private static AlertDialog.Builder createDialogBuilder(final Context context,
														   final String left,
														   final DialogInterface.OnClickListener leftListener,
														   final String right,
														   final DialogInterface.OnClickListener rightListener) {
		final AlertDialog.Builder b = new AlertDialog.Builder(context);

		if (isHoneycombOrLater) {
			if (!TextUtils.isEmpty(right) && (rightListener != null)) {
				b.setPositiveButton(right, rightListener);
			}

			if (!TextUtils.isEmpty(left) && (leftListener != null)) {
				b.setNegativeButton(left, leftListener);
			}
		} else {
			if (!TextUtils.isEmpty(left) && (leftListener != null)) {
				b.setPositiveButton(left, leftListener);
			}

			if (!TextUtils.isEmpty(right) && (rightListener != null)) {
				b.setNegativeButton(right, rightListener);
			}
		}

		return b;
	}
}
