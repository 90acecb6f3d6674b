package unnamed;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The SDK's HTTP executor: runs each HttpRequest as a RequestTask on a small thread pool, with
 * one shared client that retries by SocketRetryHandler.
 */
public final class RequestManager implements AsyncExecutor {
    private static RequestManager instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(3, new ExceptionHandlingThreadFactory());
    private final DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());

    private RequestManager() {
        client.setHttpRequestRetryHandler(new SocketRetryHandler());
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
    }

    public static synchronized RequestManager getExecutor(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    @Override
    public Future<ResponseData> submit(AsyncCall task) {
        RequestSource source = new RequestSource(client, (HttpRequest) task);
        RequestTask future = new RequestTask(this, source, source);
        pool.execute(future);
        return future;
    }
}
