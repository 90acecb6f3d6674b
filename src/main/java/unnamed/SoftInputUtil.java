/*
 * Static helpers that show and hide the soft keyboard, and that check the app's process and task
 * state through ActivityManager. The keyboard helpers get InputMethodManager from
 * AppContextHolder.context, so that context must be set before they are used, and each returns
 * quietly when given null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SoftInputUtil {
    /**
     * The cast is unchecked: T is whatever type the caller assigns to, and a mismatched type fails
     * with ClassCastException at that assignment.
     */
    public static<T> T getSystemServiceSafe(String name) {
        return (T)AppContextHolder.context.getSystemService(name);
    }
    
    public static InputMethodManager getInputMethodManager() {
        return getSystemServiceSafe(Context.INPUT_METHOD_SERVICE);
    }
    
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // The decor view's window token is used, so the keyboard is hidden whichever view in the
        // activity has focus.
        View windowDecorView = activity.getWindow().getDecorView();
        getInputMethodManager().hideSoftInputFromWindow(windowDecorView.getWindowToken(), 0);
    }
    
    public static void hideSoftInputFromView(View view) {
        if (view == null) {
            return;
        }
        getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        getInputMethodManager().showSoftInput(view, 0);
    }
    
    public static void showSoftInputDelayed(View view, int delayMilliseconds) {
        if (view == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            public void run() {
                SoftInputUtil.getInputMethodManager().showSoftInput(view, 0);
            }
        };
        // The request is queued on the view's handler and runs after delayMilliseconds, not
        // immediately.
        view.postDelayed(runnable, delayMilliseconds);
    }
    
    public static boolean isTopActivityOwnApp(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Reads only the most recent task and compares its top activity's package with this
            // app's package.
            ComponentName componentInfo = activityManager.getRunningTasks(1).get(0).topActivity;
            String packageName = componentInfo.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
                return true;
            }
            return false;
        }
        return false;
    }
    public static boolean isAppInForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo item : appList) {
                // Only a process whose name equals the package name counts; app processes with
                // other names are not matched.
                if (item.processName.equals(context.getPackageName())
                        && item.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches by pid, and returns null when the process list is null or no entry matches.
            if (info.pid != android.os.Process.myPid()) {
                continue;
            }
            if (info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }
}
