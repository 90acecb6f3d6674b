/*
 * Creates typed proxies for remote service interfaces, all sharing the one channel and the one
 * invoker built at construction. Calls on a proxy go through the invocation handler to that
 * invoker.
 */
package unnamed;

import java.lang.reflect.Proxy;

/**
 * 远程调用代理API执行器创建工厂
 * 
 */
public class RpcProxyFactory {

    private Environment2 channel;

    private RpcInvoker invoker;

    public RpcProxyFactory(Environment2 channel) {
        this.channel = channel;
        this.invoker = new RpcInvoker(this);
    }

    public Environment2 getChannel() {
        return channel;
    }

    /**
     * 创建指定API类型的代理接口。
     */
    @SuppressWarnings("unchecked")
    public <T> T createProxy(Class<T> api) {
        Object proxy = Proxy.newProxyInstance(api.getClassLoader(),
                new Class<?>[] { api }, new RpcInvocationHandler(channel, api,
                        invoker));
        return (T) proxy;
    }
}
