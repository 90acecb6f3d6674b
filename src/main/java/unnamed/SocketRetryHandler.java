/*
 * Apache HttpClient retry policy that retries a request when the server sent no response, or when
 * a socket or TLS error reports a broken pipe.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class SocketRetryHandler implements HttpRequestRetryHandler {

    static final String TAG = "aix";

    /*
     * (non-Javadoc)
     * @see
     * org.apache.http.client.HttpRequestRetryHandler#retryRequest(java.io.IOException
     * , int, org.apache.http.protocol.HttpContext)
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount,
            HttpContext context) {

        // executionCount counts attempts made so far, so at most three attempts happen: retries
        // follow only attempts 1 and 2.
        if (executionCount >= 3) {
            return false;
        }

        if (exception instanceof NoHttpResponseException) {
            return true;
        }

        if (exception instanceof SocketException
                || exception instanceof SSLException) {
            // A null message means no retry; the match on "Broken pipe" is case-sensitive.
            if (exception.getMessage() != null) {
                return exception.getMessage().contains("Broken pipe");
            }
        }
        return false;
    }

}
