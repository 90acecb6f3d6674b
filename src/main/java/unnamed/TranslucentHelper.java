/*
 * Makes an Activity translucent at runtime by calling the hidden Activity.convertToTranslucent
 * through reflection. makeTranslucent uses the one-argument form before Lollipop. From Lollipop on
 * it uses the two-argument form, passing the activity's own options. Both forms pass a null
 * listener and log any Throwable instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

class TranslucentHelper {

    /**
     * Log tag shared by both failure messages.
     */
    private static final String TAG = "kkz.swipeback.Utils";

    /**
     * Private constructor: only the static methods are meant to be used.
     */
    private TranslucentHelper() {
    }

    static void makeTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertAfterL(activity);
        } else {
            convertBeforeL(activity);
        }
    }

    /**
     * Convert an Activity to translucent by reflectively calling
     * {@code Activity.convertToTranslucent} (before Lollipop).
     * <p>
     * Failures are only logged.
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    static void convertBeforeL(Activity activity) {
        try {
            // The listener type is not public, so it is found among Activity's nested classes by
            // simple name; if several match, the last one found is kept.
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // Wrapping the argument in an Object array makes invoke receive one null argument
            // rather than a null varargs array.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
            Log.e(TAG, "convertActivityToTranslucentBeforeL failed:\n" + t);
        }
    }

    /**
     * Convert a translucent themed Activity
     * {@link android.R.attr#windowIsTranslucent} back from opaque to
     * transparent
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    private static void convertAfterL(Activity activity) {
        try {
            // The options are read from the activity itself and passed back into
            // convertToTranslucent below.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Here the two trailing arguments form the varargs array, so null is passed through as
            // the listener.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
            Log.e(TAG, "convertActivityToTranslucentAfterL failed:\n" + t);
        }
    }
}
