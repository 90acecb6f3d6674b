/*
 * A FrameLayout that draws a drop shadow behind its children. It renders a rounded rectangle with
 * a shadow layer into a bitmap the size of the view and installs that bitmap as the background.
 * Construction reads corner radius, shadow size, offsets and color from attributes, then pads
 * every side by the shadow size plus the matching offset so children stay inside the shadow's
 * outline. The bitmap is rebuilt in onSizeChanged and, after refreshShadow marks it dirty, in the
 * next onLayout.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seldevex.limi.limi_learn_teacherapp.R;

public class ShadowLayout extends FrameLayout {
    /**
     * When true (the default), every non-empty size change redraws the shadow. When false, a
     * resize redraws only if no background is set yet or a refresh is pending.
     */
    private boolean invalidateOnSizeChanged = true;
    /**
     * Set by refreshShadow and cleared by whichever of onSizeChanged or onLayout redraws first, so
     * one request leads to one redraw.
     */
    private boolean shadowDirty = false;
    private float cornerRadius;
    private float shadowSize;
    private float offsetX;
    private float offsetY;
    private int shadowColor;

    public ShadowLayout(Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * Returning 0 stops the background bitmap's own size from acting as a minimum, which would
     * otherwise keep the view from shrinking below the last shadow drawn.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero-sized passes are skipped because Bitmap.createBitmap rejects a zero width or
        // height.
        if (w > 0 && h > 0) {
            if (getBackground() == null || invalidateOnSizeChanged || shadowDirty) {
                shadowDirty = false;
                drawShadow(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // r - l and b - t are the laid-out width and height; the same positive-size guard as
        // onSizeChanged applies.
        if (shadowDirty && r - l > 0 && b - t > 0) {
            shadowDirty = false;
            drawShadow(r - l, b - t);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * requestLayout schedules the layout pass in which onLayout sees the dirty flag, so the shadow
     * is redrawn even when the size has not changed.
     */
    public void refreshShadow() {
        shadowDirty = true;
        requestLayout();
        invalidate();
    }

    private void initShadow(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // The casts truncate: shadowSize 8.5px with offsetX -3 gives 11px of left and right
        // padding.
        int xShadowSize = (int) (shadowSize + Math.abs(offsetX));
        int yShadowSize = (int) (shadowSize + Math.abs(offsetY));
        setPadding(xShadowSize, yShadowSize, xShadowSize, yShadowSize);
    }

    private void drawShadow(int w, int h) {
        Bitmap shadowBitmap = createShadowBitmap(w, h, cornerRadius, shadowSize, offsetX, offsetY, shadowColor, Color.TRANSPARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), shadowBitmap);
        // Jelly Bean and older go through the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(bitmapDrawable);
        } else {
            setBackground(bitmapDrawable);
        }
    }

    /**
     * Unset attributes fall back to the dp_4 dimension for corner radius and shadow size, 0 for
     * both offsets and the default_shadow_color resource for the color. The finally block recycles
     * the array even if a read throws. If no array is returned, every field stays 0.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if (typedArray == null) {
            return;
        }
        try {
            cornerRadius = typedArray.getDimension(5, getResources().getDimension(R.dimen.dp_4));
            shadowSize = typedArray.getDimension(6, getResources().getDimension(R.dimen.dp_4));
            offsetX = typedArray.getDimension(8, 0);
            offsetY = typedArray.getDimension(9, 0);
            shadowColor = typedArray.getColor(7, getResources().getColor(R.color.default_shadow_color));
        } finally {
            typedArray.recycle();
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    /**
     * The rectangle is inset by the shadow radius on every side, then by |dx| left and right and
     * by |dy| top and bottom whatever their sign, so the offset shadow stays inside the bitmap.
     * For a 200x100 bitmap with radius 8, dx 0 and dy 4, the rect is (8, 12, 192, 84). fillColor
     * is the rectangle's own paint color, and drawShadow passes Color.TRANSPARENT.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }
        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The layout editor preview draws no shadow layer.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }
}
