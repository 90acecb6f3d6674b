/*
 * Callback HttpClient runs on each request builder after its defaults are set.
 */
package unnamed;

import okhttp3.Request;

public interface RequestConfigurer {
    public void configure(Request.Builder requestBuilder);
}
