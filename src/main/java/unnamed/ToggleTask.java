/*
 * When run, passes the stored flag to CacheStore.setEnabled and ignores any throwable that call
 * raises.
 */
package unnamed;

class ToggleTask implements Runnable {
    final MessageHub owner;
    final boolean enabled;

    ToggleTask(final MessageHub owner, final boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            CacheStore.setEnabled(this.enabled);
        } catch (final Throwable thr) {
        }
    }
}
