/*
 * Submits an asynchronous call and returns a future for its response.
 */
package unnamed;

import java.util.concurrent.Future;

public interface AsyncExecutor{

    public Future<ResponseData> submit(AsyncCall task);

}
