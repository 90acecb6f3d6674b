/*
 * Turns an optional tint list and blend mode into a color filter that matches a drawable's current
 * state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TintHelper {

    private TintHelper() {
    }

    @Nullable
    public static PorterDuffColorFilter createColorFilter(Drawable drawable, @Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        // Both are required; if either is absent, no filter is made.
        if (tint == null || tintMode == null) {
            return null;
        }
        // A state with no matching entry in the list yields transparent, color 0.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
