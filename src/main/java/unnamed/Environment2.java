/*
 * Defines what an RPC call can read: context, keep-alive flag, cache key, request and executor.
 */
package unnamed;

import android.content.Context;

/**
 * RPC的环境
 */
public interface Environment2 {

  Context getContext();

  boolean isKeepAlive();

  java.lang.String getCacheKey();

  HttpRequest2 getRequest();

  AsyncExecutor getExecutor();

}
