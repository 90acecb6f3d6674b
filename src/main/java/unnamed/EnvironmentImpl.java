/*
 * Answers Environment2 queries from one ServiceFactory and one HttpRequest2, taking the context
 * from the factory and the keep-alive flag from the request.
 */
package unnamed;

import android.content.Context;

/**
 * Environment2 的默认实现
 */
class EnvironmentImpl implements Environment2 {

  final ServiceFactory service;
  final HttpRequest2 request;

  EnvironmentImpl(ServiceFactory service ,
                  HttpRequest2 request) {
    this.service = service;
    this.request = request;
  }

  @Override
  public Context getContext() {
    return service.context.getApplicationContext();
  }

  @Override
  public boolean isKeepAlive() {
    return request.isKeepAlive();
  }

  @Override
  public java.lang.String getCacheKey() {
    // The request URL serves as the cache key, so requests with the same URL share a key.
    return request.getUrl();
  }

  @Override
  public HttpRequest2 getRequest() {
    return request;
  }

  @Override
  public AsyncExecutor getExecutor() {
    // Looked up from RequestManager on every call, using the application context.
    return RequestManager.getExecutor(getContext());
  }

}
