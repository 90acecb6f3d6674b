/*
 * Runnable that starts the given intent from the activity reached through the host's owner, so the
 * launch can be posted and run later.
 */
package unnamed;

import android.content.Intent;

final class IntentLauncher implements Runnable {
	final ActivityOwner.Host host;
	final Intent intent;

	IntentLauncher(final ActivityOwner.Host host, final Intent intent) {
		this.host = host;
		this.intent = intent;
	}

	@Override
	public final void run() {
		host.owner.activity.startActivity(intent);
	}
}
