/*
 * Dynamic-proxy handler that hands every method called on a service proxy to the shared invoker,
 * along with the proxied interface type.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RpcInvocationHandler implements InvocationHandler {

	protected Environment2 channel;

	protected Class<?> serviceType;

	protected RpcInvoker invoker;

	public RpcInvocationHandler(Environment2 channel, Class<?> serviceType,
			RpcInvoker invoker) {
		this.channel = channel;
		this.serviceType = serviceType;
		this.invoker = invoker;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		// Returns whatever invokeRemote leaves as this thread's last result.
		return invoker.invokeRemote(proxy, serviceType, method, args);
	}
}
