/*
 * Receives the total and bytes sent so far after each chunk a streaming body writes.
 */
package unnamed;

public interface ProgressListener {
    public void onProgress(long total, long progress);
}
