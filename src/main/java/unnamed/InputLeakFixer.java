/*
 * On Android 7.0 only (API 24), uses reflection to null out framework fields that hold view
 * references. For an activity, these are the input method manager's last served view and the decor
 * view's content root; for an input connection, they are its text view and target view. Each field
 * is cleared in its own try block, so one failed lookup leaves the others to run, and errors are
 * only printed.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;

import java.lang.reflect.Field;

public class InputLeakFixer {

    public static void fixActivityLeak(Activity activity) {
        // The equality check limits this to API 24; API 25 and every other level do nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//7.0的特定版本
            clearInputMethodView();
            clearDecorContentRoot(activity);
        }
    }

    public static void fixInputConnectionLeak(InputConnection inputConnection) {
        // A null connection is ignored.
        if (inputConnection == null) {
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//7.0的特定版本
            clearEditTextView(inputConnection);
            clearBaseTargetView(inputConnection);
        }

    }

    private static void clearEditTextView(InputConnection inputConnection) {
        try {
            // This internal class is found by name; if the connection is of another class,
            // Field.set throws and the exception is printed.
            Class clazz = Class.forName("com.android.internal.widget.EditableInputConnection");
            Field type = clazz.getDeclaredField("mTextView");
            type.setAccessible(true);
            type.set(inputConnection, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearBaseTargetView(InputConnection inputConnection) {
        try {
            // The field is declared on BaseInputConnection, so this applies to any connection that
            // extends it.
            Field type = BaseInputConnection.class.getDeclaredField("mTargetView");
            type.setAccessible(true);
            type.set(inputConnection, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearInputMethodView() {
        try {
            Class clazz = Class.forName("android.view.inputmethod.InputMethodManager");
            Field type = clazz.getDeclaredField("mLastSrvView");
            type.setAccessible(true);
            // The field is cleared on the instance returned by
            // SoftInputUtil.getInputMethodManager().
            type.set(SoftInputUtil.getInputMethodManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearDecorContentRoot(Activity activity) {
        try {
            Class clazz = Class.forName("com.android.internal.policy.DecorView");
            Field type = clazz.getDeclaredField("mContentRoot");
            type.setAccessible(true);
            // Clears the field on this activity's own decor view.
            View decorView = activity.getWindow().getDecorView();
            type.set(decorView, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
