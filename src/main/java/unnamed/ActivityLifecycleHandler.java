/*
 * Reacts to intercepted method calls through the InvocationListener hooks: before a call named
 * activityPaused or activityIdle, compared ignoring case, it records the end or start of a page on
 * the app channel via PageTracker, but only when the stored context is an Activity; the after hook
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;

class ActivityLifecycleHandler implements InvocationListener {
    final MessageHub owner;
    final Context context;

    ActivityLifecycleHandler(MessageHub owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onBefore(final Object thiz, final Method method, final Object[] args) {
        final String methodName = method.getName();
        if (this.context instanceof Activity) {
            if (methodName.equalsIgnoreCase("activityPaused")) {
                PageTracker.trackPageEnd((Activity) this.context, ChannelType.app);
            } else if (methodName.equalsIgnoreCase("activityIdle")) {
                PageTracker.trackPageStart((Activity) this.context, ChannelType.app);
            }
        }
    }

    @Override
    public void onAfter(final Object thiz, final Method method, final Object[] args, final Object result) {
    }
}
