/*
 * Builds and maintains the background drawables of a button view and draws its outline.
 * loadFromAttributes must run first: it reads the insets, corner radius, stroke, tint and ripple
 * settings. On API 21 and above it installs a RippleDrawable stack; on older versions it installs
 * a layered, tinted GradientDrawable stack. It then widens the padding by the insets. Each later
 * setter changes its stored value only when the new value differs, then updates whichever
 * drawables the platform branch built. drawStroke paints the outline with strokePaint on a canvas
 * supplied by the caller.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.design.internal.ViewUtils;
import android.support.design.resources.MaterialResources;
import android.support.design.ripple.RippleUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;

import com.seldevex.limi.limi_learn_teacherapp.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MaterialButtonHelper {
    /**
     * Evaluated once when the class loads; it picks every branch between the RippleDrawable path
     * and the legacy layered path.
     */
    private static final boolean HAS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Used as the getInt default, so when the attribute is absent, parseTintMode receives -1
     * together with SRC_IN as its fallback mode.
     */
    private static final int DEFAULT_TINT_MODE = -1;
    /**
     * Added to every corner radius given to a GradientDrawable so the radius is never exactly
     * zero; for example, 8 becomes 8.00001f and 0 becomes 0.00001f.
     */
    private static final float EPSILON = 0.00001f;
    private final ButtonView button;
    /**
     * Read only by drawStroke; the setters keep its width and colour in step with strokeWidth and
     * strokeColor.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch objects reused on each call, so drawStroke allocates nothing while drawing.
     */
    private final Rect bounds = new Rect();
    private final RectF strokeRect = new RectF();
    /**
     * Pixel insets that pull the background, the stroke and the ripple mask inward from the view
     * edges; they are also added to the view's padding.
     */
    private int insetLeft, insetTop, insetRight, insetBottom;
    private int strokeWidth;
    private int cornerRadius;

    @Nullable
    private PorterDuff.Mode backgroundTintMode;
    @Nullable
    private ColorStateList backgroundTint, strokeColor, rippleColor;

    /**
     * Set by applySupportBackgroundTint; nothing in this class sets it back to false.
     */
    private boolean tintApplied = false;
    /**
     * Legacy-path drawables built by createLegacyBackground. rippleLayer carries the ripple tint
     * over the white legacyRippleGradient, and backgroundLayer carries the background tint.
     */
    @Nullable
    private Drawable rippleLayer;
    @Nullable
    private Drawable backgroundLayer;
    @Nullable
    private GradientDrawable legacyRippleGradient;
    @Nullable
    private GradientDrawable legacyBackgroundGradient;
    /**
     * Ripple-path drawables built by createRippleBackground; while they are null, the ripple-path
     * setters skip their drawable updates.
     */
    @Nullable
    private GradientDrawable rippleStroke;
    @Nullable
    private GradientDrawable rippleMask;
    @Nullable
    private GradientDrawable backgroundGradient;

    /**
     * Only stores the button; no drawable exists until loadFromAttributes runs.
     */
    public MaterialButtonHelper(ButtonView button) {
        this.button = button;
    }

    /**
     * Each dimension defaults to 0 when its attribute is missing, so a button with no insets,
     * radius or stroke gets a background of the full size with almost square corners.
     */
    public void loadFromAttributes(TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        cornerRadius = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        backgroundTintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, DEFAULT_TINT_MODE), PorterDuff.Mode.SRC_IN);
        backgroundTint = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        strokeColor = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        rippleColor = MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // The stroke colour is resolved for the button's current drawable state; when no stroke
        // colour is set, it is 0, which is fully transparent.
        strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : 0);
        // Padding is read before the background is replaced, because setting a background can
        // change a view's padding; the saved values plus the insets are applied afterwards.
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        button.setInternalBackground(HAS_LOLLIPOP ? createRippleBackground() : createLegacyBackground());

        // Start padding gains insetLeft and end padding gains insetRight. For example, a start
        // padding of 16 with insetLeft 4 becomes 20, keeping the content inside the inset
        // background.
        ViewCompat.setPaddingRelative(button, paddingStart + insetLeft, paddingTop + insetTop, paddingEnd + insetRight, paddingBottom + insetBottom);
    }

    /**
     * Hands the stored tint and tint mode to the button's support-tint setters and records that
     * this has been done.
     */
    void applySupportBackgroundTint() {
        tintApplied = true;
        button.setSupportBackgroundTintList(backgroundTint);
        button.setSupportBackgroundTintMode(backgroundTintMode);
    }

    boolean isTintApplied() {
        return tintApplied;
    }

    void drawStroke(@Nullable Canvas canvas) {
        // Draws nothing unless there is a canvas, a stroke colour and a stroke width above zero.
        if (canvas != null && strokeColor != null && strokeWidth > 0) {
            bounds.set(button.getBackground().getBounds());
            // Moves each edge inward by half the stroke width plus its inset, because a stroke is
            // centred on its path. For example, bounds 0,0,100,40 with width 4 and no insets give
            // 2,2,98,38.
            strokeRect.set(bounds.left + strokeWidth / 2f + insetLeft, bounds.top + strokeWidth / 2f
                    + insetTop, bounds.right - strokeWidth / 2f - insetRight, bounds.bottom
                    - strokeWidth / 2f - insetBottom);
            // Shrinks the corner radius by the same half width so the outer edge of the stroke
            // follows the background corner; a radius of 8 with width 4 is drawn at 6.
            float cornerRadius = this.cornerRadius - strokeWidth / 2f;
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
        }
    }

    /**
     * Stacks two white rounded rectangles: the lower one is tinted by backgroundTint (and by the
     * tint mode when one is set), and the upper one is tinted by rippleColor. Because the base is
     * white, each layer's visible colour comes from its tint.
     */
    private Drawable createLegacyBackground() {
        legacyBackgroundGradient = new GradientDrawable();
        legacyBackgroundGradient.setCornerRadius(cornerRadius + EPSILON);
        legacyBackgroundGradient.setColor(0xFFFFFFFF);

        backgroundLayer = DrawableCompat.wrap(legacyBackgroundGradient);
        DrawableCompat.setTintList(backgroundLayer, backgroundTint);

        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(backgroundLayer, backgroundTintMode);
        }

        legacyRippleGradient = new GradientDrawable();
        legacyRippleGradient.setCornerRadius(cornerRadius + EPSILON);
        legacyRippleGradient.setColor(0xFFFFFFFF);

        rippleLayer = DrawableCompat.wrap(legacyRippleGradient);
        DrawableCompat.setTintList(rippleLayer, rippleColor);

        // The inset wrapper uses the same insets that drawStroke and setMaskBounds apply.
        return wrapWithInset(new LayerDrawable(new Drawable[] {backgroundLayer, rippleLayer}));
    }

    private InsetDrawable wrapWithInset(Drawable background) {
        return new InsetDrawable(background, insetLeft, insetTop, insetRight, insetBottom);
    }

    void setBackgroundTint(@Nullable ColorStateList tint) {
        // Compares references, so an equal but separate ColorStateList object still triggers the
        // update.
        if (backgroundTint != tint) {
            backgroundTint = tint;

            // On the ripple path the tint goes to backgroundGradient. On the legacy path it goes
            // to the wrapped backgroundLayer, and is skipped if that layer has not been built yet.
            if (HAS_LOLLIPOP) {
                updateRippleBackgroundTint();
            } else if (backgroundLayer != null) {
                DrawableCompat.setTintList(backgroundLayer, backgroundTint);
            }
        }
    }

    ColorStateList getBackgroundTint() {
        return backgroundTint;
    }

    void setBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
        if (backgroundTintMode != tintMode) {
            backgroundTintMode = tintMode;

            if (HAS_LOLLIPOP) {
                updateRippleBackgroundTint();
            } else {
                // A null mode is stored but not passed to the legacy drawable, which keeps its
                // earlier mode.
                if (backgroundLayer != null && backgroundTintMode != null) {
                    DrawableCompat.setTintMode(backgroundLayer, backgroundTintMode);
                }
            }
        }
    }

    PorterDuff.Mode getBackgroundTintMode() {
        return backgroundTintMode;
    }

    /**
     * Does nothing until backgroundGradient exists; createRippleBackground calls this method once
     * the gradient is built, so the stored tint is applied then.
     */
    private void updateRippleBackgroundTint() {
        if (backgroundGradient != null) {
            DrawableCompat.setTintList(backgroundGradient, backgroundTint);

            if (backgroundTintMode != null) {
                DrawableCompat.setTintMode(backgroundGradient, backgroundTintMode);
            }
        }
    }

    /**
     * Returns RippleDrawable(ripple colour, content, mask). The content is an inset LayerDrawable
     * with the white, tinted backgroundGradient at index 0 and the transparent rippleStroke
     * outline at index 1; getBackgroundGradient and getRippleStroke depend on that order. The mask
     * is a white rounded rectangle that keeps the ripple within the button's shape.
     */
    @TargetApi(21)
    private Drawable createRippleBackground() {
        backgroundGradient = new GradientDrawable();
        backgroundGradient.setCornerRadius(cornerRadius + EPSILON);
        backgroundGradient.setColor(0xFFFFFFFF);

        // Runs after backgroundGradient is assigned, because updateRippleBackgroundTint skips a
        // null gradient.
        updateRippleBackgroundTint();

        rippleStroke = new GradientDrawable();
        rippleStroke.setCornerRadius(cornerRadius + EPSILON);
        rippleStroke.setColor(0x00000000);
        rippleStroke.setStroke(strokeWidth, strokeColor);

        final InsetDrawable backgroundDrawable = wrapWithInset(
                new LayerDrawable(new Drawable[] {backgroundGradient, rippleStroke}));

        rippleMask = new GradientDrawable();
        rippleMask.setCornerRadius(cornerRadius + EPSILON);
        rippleMask.setColor(0xFFFFFFFF);

        return new RippleDrawable(
                RippleUtils.convertToRippleDrawableColor(rippleColor),
                backgroundDrawable,
                rippleMask);
    }

    /**
     * Sets the ripple mask bounds inside the insets; note that height comes before width. For
     * example, height 40, width 100, side insets of 4 and top and bottom insets of 6 give
     * 4,6,96,34. Does nothing before the ripple background exists.
     */
    void setMaskBounds(int chinHeight, int chinWidth) {
        if (rippleMask != null) {
            rippleMask.setBounds(insetLeft, insetTop, chinWidth - insetRight, chinHeight - insetBottom);
        }
    }

    /**
     * Replaces the fill colour of the base gradient on the current platform path; any tint set on
     * that drawable is still applied on top of this colour.
     */
    void setBackgroundColor(int color) {
        if (HAS_LOLLIPOP && backgroundGradient != null) {
            backgroundGradient.setColor(color);
        } else if (!HAS_LOLLIPOP && legacyBackgroundGradient != null) {
            legacyBackgroundGradient.setColor(color);
        }
    }

    void setRippleColor(@Nullable ColorStateList rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;

            // On the ripple path the drawable is updated only if the installed background is a
            // RippleDrawable; otherwise only the field changes.
            if (HAS_LOLLIPOP && button.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable) button.getBackground()).setColor(rippleColor);
            } else if (!HAS_LOLLIPOP && rippleLayer != null) {
                DrawableCompat.setTintList(rippleLayer, rippleColor);
            }
        }
    }

    @Nullable
    ColorStateList getRippleColor() {
        return rippleColor;
    }

    void setStrokeColor(@Nullable ColorStateList strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;

            // The paint colour is resolved for the drawable state at the time of this call.
            strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : 0);
            refreshBackground();

        }
    }

    @Nullable
    ColorStateList getStrokeColor() {
        return strokeColor;
    }

    void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            refreshBackground();
        }
    }

    int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * On the ripple path the whole RippleDrawable is rebuilt, so rippleStroke picks up the new
     * width and colour and new drawables replace the fields; this happens only once a ripple
     * background exists. On the legacy path, invalidating makes the next draw use the updated
     * strokePaint.
     */
    private void refreshBackground() {
        if (HAS_LOLLIPOP && rippleStroke != null) {
            button.setInternalBackground(createRippleBackground());
        } else if (!HAS_LOLLIPOP) {
            button.invalidate();
        }
    }

    void setCornerRadius(int cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            // Needs all three ripple drawables; the mask is updated too, so the ripple takes the
            // new corner shape.
            if (HAS_LOLLIPOP && backgroundGradient != null && rippleStroke != null && rippleMask != null) {
                // On exactly API 21, the gradients are also fetched from the installed background,
                // using the layer order set by createRippleBackground, and updated.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    getBackgroundGradient().setCornerRadius(cornerRadius + EPSILON);
                    getRippleStroke().setCornerRadius(cornerRadius + EPSILON);
                }
                backgroundGradient.setCornerRadius(cornerRadius + EPSILON);
                rippleStroke.setCornerRadius(cornerRadius + EPSILON);
                rippleMask.setCornerRadius(cornerRadius + EPSILON);
            } else if (!HAS_LOLLIPOP && legacyBackgroundGradient != null && legacyRippleGradient != null) {
                legacyBackgroundGradient.setCornerRadius(cornerRadius + EPSILON);
                legacyRippleGradient.setCornerRadius(cornerRadius + EPSILON);
                button.invalidate();
            }
        }
    }

    int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Walks the installed background: layer 0 of the RippleDrawable is the InsetDrawable, whose
     * LayerDrawable holds the stroke gradient at index 1. Returns null below API 21 or when there
     * is no background.
     */
    @Nullable
    private GradientDrawable getRippleStroke() {
        if (HAS_LOLLIPOP && button.getBackground() != null) {
            final RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
            final InsetDrawable backgroundDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            return (GradientDrawable) ((LayerDrawable) backgroundDrawable.getDrawable()).getDrawable(1);
        }
        return null;
    }

    /**
     * Follows the same path as getRippleStroke but returns index 0, the background gradient.
     */
    @Nullable
    private GradientDrawable getBackgroundGradient() {
        if (HAS_LOLLIPOP && button.getBackground() != null) {
            final RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
            final InsetDrawable backgroundDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            return (GradientDrawable) ((LayerDrawable) backgroundDrawable.getDrawable()).getDrawable(0);
        }
        return null;
    }
}
