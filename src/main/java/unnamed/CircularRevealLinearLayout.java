/*
 * A LinearLayout that hands its drawing and opacity to a CircularRevealHelper so the layout can be
 * shown through a circular reveal. The reveal settings, scrim colour and overlay drawable are
 * stored on the helper; this class only forwards them. drawContent and isOpaqueBase expose the
 * plain LinearLayout behaviour beneath the overrides.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

public class CircularRevealLinearLayout extends LinearLayout implements CircularReveal {
    /**
     * Assigned only after super() returns. The LinearLayout constructor can call draw or isOpaque
     * before then, which is why those methods check it for null.
     */
    private final CircularRevealHelper revealDelegate;

    public CircularRevealLinearLayout(Context context) {
        // A null AttributeSet means the view is built with no XML attributes.
        this(context, (AttributeSet)null);
    }

    public CircularRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.revealDelegate = new CircularRevealHelper(this);
    }

    public void buildCircularReveal() {
        this.revealDelegate.buildCache();
    }

    public void destroyCircularRevealCache() {
        this.revealDelegate.destroyCache();
    }

    @Nullable
    public CircularReveal.RevealInfo getRevealInfo() {
        return this.revealDelegate.getRevealInfo();
    }

    public void setRevealInfo(@Nullable CircularReveal.RevealInfo revealInfo) {
        this.revealDelegate.setRevealInfo(revealInfo);
    }

    public int getCircularRevealScrimColor() {
        // The scrim colour is the helper's overlay colour; the two names refer to the same value.
        return this.revealDelegate.getOverlayColor();
    }

    public void setCircularRevealScrimColor(@ColorInt int color) {
        this.revealDelegate.setOverlayColor(color);
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        return this.revealDelegate.getRevealDrawable();
    }

    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        this.revealDelegate.setRevealDrawable(drawable);
    }

    public void draw(Canvas canvas) {
        // Null only while the superclass constructor is still running; in that case the plain
        // LinearLayout draw is used.
        if (this.revealDelegate != null) {
            this.revealDelegate.draw(canvas);
        } else {
            super.draw(canvas);
        }

    }

    public void drawContent(Canvas canvas) {
        // Calls LinearLayout.draw directly, which skips the override above that would route back
        // into the helper.
        super.draw(canvas);
    }

    public boolean isOpaque() {
        // Falls back to LinearLayout's answer while the helper is still unassigned during
        // construction.
        return this.revealDelegate != null ? this.revealDelegate.isOpaque() : super.isOpaque();
    }

    public boolean isOpaqueBase() {
        // Always returns LinearLayout's own opacity, ignoring the helper.
        return super.isOpaque();
    }
}
