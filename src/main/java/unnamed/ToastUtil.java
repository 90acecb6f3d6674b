/*
 * Shows centred short toasts, handing calls made off the main looper to TaskRunner.runAsync, and
 * drops any toast requested within 3 seconds of the last one shown.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Only read and written in showToastOnMain.
     */
    private static long lastShowTime;

    public static void showToast(int strResId) {
        showToastText(AppContext.getString(strResId));
    }

    public static void showToastText(final String toastStr) {
        if (TextUtils.isEmpty(toastStr)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.runAsync(new Runnable() {
                @Override
                public void run() {
                    showToastOnMain(toastStr);
                }
            });
        } else {
            showToastOnMain(toastStr);
        }
    }

    private static void showToastOnMain(String toastStr) {
        long now = System.currentTimeMillis();
        // Dropped, not queued: after a toast at 1000 ms, a request at 3500 ms (2500 ms later) is
        // discarded, and one at 4001 ms is shown.
        if (now - lastShowTime > 3000) {
            final Toast mToast = Toast.makeText(App.instance, "",
                    Toast.LENGTH_SHORT);
            mToast.setText(toastStr);
            setToastCenter(mToast);
            mToast.show();
            lastShowTime = System.currentTimeMillis();
        }
    }

    public static void setToastCenter(Toast toast) {
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
    }
}
