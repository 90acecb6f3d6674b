/*
 * Dialog key listener that consumes the back key by returning true for it, so a dialog using it
 * cannot be dismissed with back; every other key passes through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public final boolean onKey(final DialogInterface dialog,
							   final int keyCode,
							   final KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
