/*
 * Callbacks an asynchronous call reports through: start, progress, error with code and message,
 * success with the response, or cancel.
 */
package unnamed;

public interface AsyncCallListener {

    public void onStart(AsyncCall call);

    public void onProgress(AsyncCall call, double progress);

    public void onError(AsyncCall call, int errorCode, String errorMessage);

    public void onSuccess(AsyncCall call, ResponseData data);

    public void onCancel(AsyncCall call);
}
