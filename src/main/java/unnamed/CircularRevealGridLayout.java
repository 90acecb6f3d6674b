/*
 * Draws this grid with a circular reveal effect by routing draw and isOpaque through a
 * CircularRevealHelper, which calls back into drawContent and isOpaqueBase to reach GridLayout's
 * own drawing and opacity. Every reveal getter and setter forwards unchanged to that same helper,
 * so the helper holds all reveal state for the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

/**
 * A {@link GridLayout} that hands its circular reveal drawing to a {@link CircularRevealHelper}.
 */
public class CircularRevealGridLayout extends GridLayout implements CircularReveal {

    /**
     * Built with this view so the helper can call drawContent and isOpaqueBase back on it; each
     * view has its own helper holding its reveal info, scrim colour and overlay drawable.
     */
    private final CircularRevealHelper revealDelegate = new CircularRevealHelper(this);

    public CircularRevealGridLayout(Context context) {
        this(context, null);
    }

    public CircularRevealGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void buildCircularReveal() {
        revealDelegate.buildCache();
    }

    @Override
    public void destroyCircularRevealCache() {
        revealDelegate.destroyCache();
    }

    @Override
    @Nullable
    public RevealInfo getRevealInfo() {
        return revealDelegate.getRevealInfo();
    }

    @Override
    public void setRevealInfo(@Nullable RevealInfo revealInfo) {
        revealDelegate.setRevealInfo(revealInfo);
    }

    @Override
    public int getCircularRevealScrimColor() {
        return revealDelegate.getOverlayColor();
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        revealDelegate.setOverlayColor(color);
    }

    @Override
    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        return revealDelegate.getRevealDrawable();
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        revealDelegate.setRevealDrawable(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        // Field initialisers run only after the GridLayout constructor returns, so a draw made
        // during super construction sees null here and falls back to plain drawing.
        if (revealDelegate != null) {
            revealDelegate.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Goes straight to GridLayout's draw so the helper can paint the plain grid without
        // recursing back into this class's draw.
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        // Same null guard as in draw, for an isOpaque call made before the helper field is
        // assigned.
        if (revealDelegate != null) {
            return revealDelegate.isOpaque();
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public boolean isOpaqueBase() {
        return super.isOpaque();
    }
}
