package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows a number of up to two digits as two digit images. Subclasses inflate their layout in init
 * and assign tensImage and onesImage; the tens image is hidden for numbers below 10.
 */
public abstract class DigitView extends LinearLayout {
    protected ImageView tensImage;
    protected ImageView onesImage;

    public DigitView(Context context) {
        super(context);
        init();
    }

    public DigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public DigitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected abstract void init();

    /**
     * E.g. 7 shows only "7"; 12 shows "1" and "2". Only the last two digits are shown.
     */
    public void setIndex(Integer index) {
        int value = index == null ? 0 : Math.abs(index) % 100;
        tensImage.setVisibility(value >= 10 ? View.VISIBLE : View.GONE);
        tensImage.setImageDrawable(new DigitDrawable(value / 10));
        onesImage.setImageDrawable(new DigitDrawable(value % 10));
    }

    /**
     * One digit drawn as text, filling the image's height.
     */
    private static class DigitDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String digit;

        DigitDrawable(int digit) {
            this.digit = String.valueOf(digit);
            paint.setColor(0xFF333333);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
        }

        @Override
        public void draw(Canvas canvas) {
            paint.setTextSize(getBounds().height() * 0.8f);
            float y = getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(digit, getBounds().exactCenterX(), y, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
