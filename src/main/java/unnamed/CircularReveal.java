package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

/**
 * A layout that can show only a circle of its content (a circular reveal); CircularRevealHelper
 * does the drawing for it.
 */
public interface CircularReveal extends CircularRevealHelper.RevealDelegate {

    void buildCircularReveal();

    void destroyCircularRevealCache();

    @Nullable
    RevealInfo getRevealInfo();

    void setRevealInfo(@Nullable RevealInfo revealInfo);

    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(@ColorInt int color);

    @Nullable
    Drawable getCircularRevealOverlayDrawable();

    void setCircularRevealOverlayDrawable(@Nullable Drawable drawable);

    void draw(Canvas canvas);

    /**
     * Centre and radius of the shown circle. A radius of INVALID_RADIUS means the whole view shows.
     */
    class RevealInfo {
        public static final float INVALID_RADIUS = Float.MAX_VALUE;

        public float x;
        public float y;
        public float radius;

        public RevealInfo(float x, float y, float radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }

        public RevealInfo(RevealInfo other) {
            this(other.x, other.y, other.radius);
        }

        public void set(RevealInfo other) {
            x = other.x;
            y = other.y;
            radius = other.radius;
        }

        public boolean isInvalid() {
            return radius == INVALID_RADIUS;
        }
    }
}
