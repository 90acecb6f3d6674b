/*
 * Runs a proxied service method as a remote call: it checks the thread and annotations, encodes
 * the arguments with any thread-local attachments, executes an HTTP call, decodes the response to
 * the method's generic return type and returns it. Results and attachments live in ThreadLocals,
 * so each calling thread sees only its own. A shared counter numbers each accepted call, and a
 * suspended invoker skips sending and returns null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcInvoker {

    private RpcProxyFactory proxyFactory;

    /**
     * Shared by all threads using this invoker; incrementAndGet gives the first call id 1.
     */
    private AtomicInteger requestIdCounter;

    private static final byte STATE_ACTIVE = 0;

    private static final byte STATE_SUSPENDED = 1;

    private byte state = STATE_ACTIVE;

    public RpcInvoker(RpcProxyFactory proxyFactory) {
        this.proxyFactory = proxyFactory;
        this.requestIdCounter = new AtomicInteger();
    }

    private void onBeforeCall(Object proxy, Class<?> serviceType, Method method,
            Object[] args, Annotation[] annotations) {
    }

    private void onAfterCall(Object proxy, byte[] responseBytes,
            Class<?> serviceType, Method method, Object[] args,
            Annotation[] annotations) {
    }

    /**
     * Rethrows the exception unchanged, so a failed call ends here and onAfterCall does not run.
     */
    private void onError(Object proxy, byte[] responseBytes,
            Class<?> serviceType, Method method, Object[] args,
            Annotation[] annotations, RpcException e) {
        throw e;
    }

    private static final ThreadLocal<Object> lastResult = new ThreadLocal<Object>();

    private static final ThreadLocal<Map<String, Object>> attachments = new ThreadLocal<Map<String, Object>>();

    /**
     * Stores a value for the next call made on this thread; the map is created lazily and cleared
     * only once a call on this thread transmits.
     */
    public static void putAttachment(String key, Object value) {
        if (attachments.get() == null) {
            attachments.set(new HashMap<String, Object>());
        }
        attachments.get().put(key, value);
    }

    private byte[] transmit(Method method, Object[] args, String operation,
            int requestId, boolean idempotent) {
        RequestEncoder argsEncoder = createEncoder(requestId, operation, args);
        if (attachments.get() != null) {
            argsEncoder.setAttachments(attachments.get());
        }
        RpcCall call = createCall(method, requestId, operation,
                argsEncoder.encode(), idempotent);
        try {
            // The cast requires execute to return a byte array; any other type raises
            // ClassCastException.
            return (byte[]) call.execute();
        } finally {
            // The attachments are cleared whether execute returns or throws.
            attachments.set(null);
        }
    }

    public RpcCall createCall(Method method, int requestId, String operation,
            byte[] requestBytes, boolean idempotent) {
        return new HttpRpcCall(proxyFactory.getChannel(), method, requestId,
                operation, requestBytes, idempotent);
    }

    public ResponseDecoder createDecoder(Type returnType, byte[] responseBytes) {
        return new ObjectDecoder(returnType, responseBytes);
    }

    public RequestEncoder createEncoder(int requestId, String operation,
            Object[] args) {
        return new ArgsEncoder(requestId, operation, args);
    }

    public Object invokeRemote(Object proxy, Class<?> serviceType,
            Method method, Object[] args) {
        // Runs before any state changes, so a main-thread call leaves the previous result and
        // attachments untouched.
        boolean isMainThread = ThreadUtils.isMainThread();
        if (isMainThread) {
            throw new IllegalThreadStateException(
                    "can't in main thread call rpc .");
        }

        ApiMethod operationType = method.getAnnotation(ApiMethod.class);
        // The mere presence of the Idempotent annotation marks the call idempotent; the flag is
        // passed through to the call object.
        boolean idempotent = method.getAnnotation(Idempotent.class) != null;
        // 获取方法返回值类型
        Type returnType = method.getGenericReturnType();
        // 获取方法注解
        Annotation[] annotations = method.getAnnotations();
        byte[] responseBytes = null;

        // This clears the result left by an earlier call on this thread. It runs before the annotation
        // check, so even a rejected call wipes it.
        lastResult.set(null);

        if (operationType == null) {
            throw new IllegalStateException("OperationType must be set.");
        }

        String operation = operationType.value();
        // Ids are drawn only after validation, so rejected calls consume none.
        int requestId = requestIdCounter.incrementAndGet();

        onBeforeCall(proxy, serviceType, method, args, annotations);
        try {
            if (state == STATE_ACTIVE) {
                responseBytes = transmit(method, args, operation, requestId,idempotent);
                ResponseDecoder decoder = createDecoder(returnType, responseBytes);
                Object res = decoder.decode();
                // For a void method the decoded value is dropped and the result stays null.
                if (returnType != void.class) {
                    lastResult.set(res);
                }
            }
        } catch (RpcException ex) {
            ex.setOperation(operation);
            onError(proxy, responseBytes, serviceType, method, args,annotations, ex);
        }
        onAfterCall(proxy, responseBytes, serviceType, method, args,annotations);
        // Reads back the thread-local result, which is null when the method is void, the invoker
        // is suspended or the decoder returned null.
        return lastResult.get();
    }

    public void suspend() {
        state = STATE_SUSPENDED;
    }

    public FutureTask<?> resume() {
        state = STATE_ACTIVE;
        return null;
    }
}
