/*
 * Handles WebView download requests by handing the URL to the system as a view intent instead of
 * downloading it in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadIntentListener implements DownloadListener {
	final Context context;

	DownloadIntentListener(final Context context) {
		this.context = context;
	}

	@Override
	public final void onDownloadStart(final String url,
									  final String userAgent,
									  final String contentDisposition,
									  final String mimeType,
									  final long contentLength) {
		try {
			final Uri uri = Uri.parse(url);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Without the new-task flag, starting an activity from a context that is not an
			// activity throws.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (final Throwable ignored) {
			// no activity can handle the download; ignore
		}
	}
}
