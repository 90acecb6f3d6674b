package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Window helpers for swipe-back screens: the window itself is made transparent, so the content
 * needs a background of its own.
 */
public class SwipeBackHelper {

    /**
     * Gives the decor view's content a background (white when none is given), unless it has one.
     */
    public static void setupDecor(View decorView, Drawable background) {
        if (!(decorView instanceof ViewGroup) || ((ViewGroup) decorView).getChildCount() == 0) {
            return;
        }
        View content = ((ViewGroup) decorView).getChildAt(0);
        if (content.getBackground() == null) {
            content.setBackground(background != null ? background : new ColorDrawable(Color.WHITE));
        }
    }

    public static boolean canSwipe(Activity activity) {
        return activity instanceof SwipeBackActivity && ((SwipeBackActivity) activity).isSwipeBackSupported();
    }
}
