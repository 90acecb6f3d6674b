package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.seldevex.limi.limi_learn_teacherapp.R;

/**
 * A button with a rounded, stroked, inset background that MaterialButtonHelper builds from the
 * MaterialButton attributes (cornerRadius, strokeWidth, strokeColor, rippleColor, backgroundTint,
 * android:inset*).
 */
public class ButtonView extends AppCompatButton {
    private final MaterialButtonHelper helper;

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton);
        helper = new MaterialButtonHelper(this);
        helper.loadFromAttributes(attributes);
        attributes.recycle();
    }

    /**
     * The tint goes to the helper's fill alone, so the stroke keeps its colour. AppCompat's
     * constructor calls this before helper exists; the helper then reads backgroundTint itself.
     */
    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        if (helper != null) {
            helper.setBackgroundTint(tint);
        }
    }

    void setInternalBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        helper.setMaskBounds(bottom - top, right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            helper.drawStroke(canvas);
        }
    }
}
