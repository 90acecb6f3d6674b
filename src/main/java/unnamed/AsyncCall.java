/*
 * Base for asynchronous calls, holding the listener to notify and a one-way done flag that only
 * markDone sets.
 */
package unnamed;

public abstract class AsyncCall {

    protected AsyncCallListener listener;

    private boolean done = false;

    public AsyncCallListener getListener() {
        return listener;
    }

    public void markDone() {
        this.done = true;
    }

    public void setListener(AsyncCallListener listener) {
        this.listener = listener;
    }

    public boolean isDone() {
        return done;
    }
}
