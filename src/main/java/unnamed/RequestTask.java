/*
 * Runs a request callable as a FutureTask and, once it completes by result, exception or
 * cancellation, reports the outcome to the listener of the source's call. A result goes to
 * onSuccess, and cancellation or an already-done call goes to onCancel. Failures go to onError,
 * with either the transport exception's status and message or a fixed code.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class RequestTask extends FutureTask<ResponseData> {

    final RequestManager requestManager;
    final RequestSource source;

    RequestTask(RequestManager requestManager, Callable callable,
            RequestSource source) {
        super(callable);
        this.requestManager = requestManager;
        this.source = source;
    }

    @Override
    protected void done() {
        AsyncCall call = this.source.getCall();
        AsyncCallListener listener = call.getListener();

        if (listener == null) {
            super.done();
            return;
        }

        try {
            // get() does not block here because done() runs only after completion; on a cancelled
            // task it throws CancellationException instead.
            ResponseData response = get();
            if (isCancelled() || call.isDone()) {
                call.markDone();

                if (!this.isCancelled() || !this.isDone()) {
                    this.cancel(false);
                }
                listener.onCancel(call);
                return;
            }
            // A null result produces no callback at all.
            if (response == null) {
                return;
            }
            listener.onSuccess(call, response);

        } catch (InterruptedException ie) {
            listener.onError(call, 7, String.valueOf(ie));
        } catch (ExecutionException ee) {
            if (ee.getCause() != null
                    && ee.getCause() instanceof HttpTransportException) {
                HttpTransportException cause = (HttpTransportException) ee.getCause();
                listener.onError(call, cause.getStatusCode(), cause.getDetailMessage());
            } else {
                listener.onError(call, 6, String.valueOf(ee));
            }
        } catch (CancellationException ce) {
            call.markDone();
            listener.onCancel(call);
        } catch (final Throwable t) {
            throw new RuntimeException("An error occured while executing http request", t);
        }
    }

}
