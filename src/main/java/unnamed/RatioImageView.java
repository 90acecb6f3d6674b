/*
 * ImageView that can derive its height from its width and darkens its picture while pressed. A
 * non-zero width-to-height ratio, set through setRatio or the styled attribute read by the
 * two-argument constructor, turns the height into an exact size. Touch events apply and clear a
 * gray multiply filter on the current drawable, then still pass on to ImageView for normal click
 * handling.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.seldevex.limi.limi_learn_teacherapp.R;

/**
 * ImageView with aspect ratio
 *
 */
public class RatioImageView extends ImageView {
    /**
     * Width divided by height; 0 turns the ratio off and leaves measuring to ImageView.
     */
    private float ratio = 0f;

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the attribute. The other two leave the ratio at 0 until
        // setRatio is called.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = array.getFloat(0, 0.0f);
        array.recycle();
    }

    public RatioImageView(Context context) {
        super(context);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * With a ratio set, the height becomes exactly the width divided by the ratio, e.g. 300 px /
     * 1.5 = 200 px. The width spec is used as is, so if it carries a size of 0 the height is 0 as
     * well.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final Drawable d = getDrawable();
                if (d != null) {
                    // mutate gives this view its own drawable state, so the gray tint does not
                    // show on other views sharing the same drawable.
                    d.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final Drawable d2 = getDrawable();
                if (d2 != null) {
                    d2.mutate().clearColorFilter();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // The super call keeps the press state and click listeners working; the filter changes are
        // only visual.
        return super.onTouchEvent(event);
    }
}
