/*
 * Receives download progress as a downloaded/total fraction, then either completion or an error
 * code with a message.
 */
package unnamed;

public interface DownloadCallback {
    void onProgress(float progress);

    void onComplete();

    void onError(int code, String msg);
}
