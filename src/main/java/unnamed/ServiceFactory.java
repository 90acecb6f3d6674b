/*
 * Turns each HttpRequest2 into a typed proxy: send wraps the request and this factory in an
 * EnvironmentImpl and asks a new RpcProxyFactory for a proxy of clazz.
 */
package unnamed;

import android.content.Context;

/**
 * 通过Http服务获取代理
 */
public class ServiceFactory extends Transport {

  /**
   * Read by EnvironmentImpl, which uses its application context.
   */
  Context context;

  public ServiceFactory(Context c) {
    this.context = c;
  }

  private Environment2 createEnvironment(HttpRequest2 request) {
    return new EnvironmentImpl(this, request);
  }

  @Override
  public <T> T send(Class<T> clazz, HttpRequest2 request) {
    final RpcProxyFactory factory = new RpcProxyFactory(createEnvironment(request));
    return factory.createProxy(clazz);
  }

}
