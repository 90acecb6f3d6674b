/*
 * Shows toast messages from a string or a string resource, with every overload ending in
 * showToast(Context, String, int). One Toast is kept through a static weak reference. While it is
 * still alive, later calls replace its text and show it again instead of creating another toast.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class ToastUtils {

    private static WeakReference<Toast> toastRef;

    public static void showShort(@NonNull Context context, @StringRes int msg) {
        // Resource ids are resolved through StringUtil.getString, so a missing id shows an empty
        // toast rather than throwing.
        showToast(context, StringUtil.getString(context, msg), Toast.LENGTH_SHORT);
    }

    public static void showShort(@NonNull Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(@NonNull Context context, @StringRes int msg) {
        showToast(context, StringUtil.getString(context, msg), Toast.LENGTH_LONG);
    }

    public static void showLong(@NonNull Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(@NonNull Context context, @StringRes int msg, int duration) {
        showToast(context, StringUtil.getString(context, msg), duration);
    }

    public static void showToast(@NonNull Context context, String msg) {
        showShort(context, msg);
    }

    public static void showToast(@NonNull Context context, String msg, int duration) {
        // When an existing toast is reused, the context and duration passed in are ignored; it
        // keeps the ones it was created with.
        if (toastRef == null || toastRef.get() == null) {
            Toast toast = android.widget.Toast.makeText(context, msg, duration);
            toastRef = new WeakReference<>(toast);
        } else {
            toastRef.get().setText(msg);
        }
        toastRef.get().show();
    }

    /**
     * Source retention keeps this annotation out of runtime, so nothing can read it by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {

    }
}
