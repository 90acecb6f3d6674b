package unnamed;

import java.lang.reflect.Method;

/**
 * 方法被调用时的回调
 */
public interface InvocationListener {

    /**
     * 调用方法前回调
     */
    void onBefore(Object proxy, Method method, Object[] args);

    /**
     * 调用方法后回调
     */
    void onAfter(Object proxy, Method method, Object[] args, Object result);

}
