/*
 * Custom view that draws one line of text with small filled dots above chosen character positions.
 * Default sizes and colour are read from resources at class load, may be overridden by XML
 * attributes, and are copied into one TextPaint. Measuring reserves a band of two dot radii plus
 * two paddings above the text and the same below it. onDraw draws the text below the top band,
 * then one dot for each index given to setTextAndDots.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class DotNumView extends View {
    /**
     * These defaults are read from AppContext when the class is first loaded, so AppContext must
     * be ready before any DotNumView is created.
     */
    private static final float DEFAULT_TEXT_SIZE = AppContext.getDimension(R.dimen.text_size_30);
    private static final float DEFAULT_DOT_RADIUS = AppContext.getDimension(R.dimen.dp_1);
    private static final float DEFAULT_DOT_PADDING = AppContext.getDimension(R.dimen.dp_3);
    private static final int DEFAULT_TEXT_COLOR = AppContext.getColor(R.color.text_black);
    private static final float DEFAULT_DOT_SIZE = AppContext.getDimension(R.dimen.dp_2);

    private TextPaint textPaint;

    float textSize = DEFAULT_TEXT_SIZE;
    Rect textBounds;

    float dotRadius = DEFAULT_DOT_RADIUS;
    float dotPadding = DEFAULT_DOT_PADDING;

    int textColor;
    String text;
    /**
     * Character positions to mark; null means text only. setText keeps the current indexes, so
     * they then apply to the new text.
     */
    private int[] dotIndexes;

    public DotNumView(Context context) {
        super(context);
        text = "";
        textBounds = new Rect();
        textColor = DEFAULT_TEXT_COLOR;
        initPaint();
    }

    public DotNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = "";
        textBounds = new Rect();
        textColor = DEFAULT_TEXT_COLOR;
        readAttributes(context, attrs);
        initPaint();
    }

    public DotNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        text = "";
        textBounds = new Rect();
        textColor = DEFAULT_TEXT_COLOR;
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DotNumView);
        if (styledAttributes == null) {
            return;
        }

        // getString returns null when android:text is absent; initPaint, which every constructor
        // calls after this, turns null back into an empty string.
        textColor = styledAttributes.getColor(R.styleable.DotNumView_android_textColor, DEFAULT_TEXT_COLOR);
        textSize = styledAttributes.getDimensionPixelSize(R.styleable.DotNumView_android_textSize, (int)DEFAULT_TEXT_SIZE);
        text = styledAttributes.getString(R.styleable.DotNumView_android_text);

        dotPadding = styledAttributes.getDimension(R.styleable.DotNumView_dotPadding, DEFAULT_DOT_PADDING);
        dotRadius = styledAttributes.getDimension(R.styleable.DotNumView_dotRadius, DEFAULT_DOT_RADIUS);

        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        int desiredWidth = (int)Math.ceil(Layout.getDesiredWidth(text, textPaint));
        return resolveSize(desiredWidth, widthMeasureSpec);
    }

    private int measureHeight(int heightMeasureSpec) {
        // Example: text 30px tall, dot radius 2 and padding 6 give 30 + 8 + 24 = 62px; half of the
        // extra 32px lies above the text, where the dots go.
        int desiredHeight = (int)(textBounds.height() + dotRadius * 4 + dotPadding * 4);
        return resolveSize(desiredHeight, heightMeasureSpec);
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        if (text == null) {
            text = "";
        }
    }

    public void setTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidateLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Colour needs no relayout, because onDraw copies textColor into the paint on every draw.
        invalidate();
    }

    public void setDotPadding(int padding) {
        dotPadding = padding;
        invalidateLayout();
    }

    public void setTextSize(int textSize) {
        // The int is taken as sp.
        setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTextSizeWithUnit(int unit, int textSize) {
        DisplayMetrics metrics = AppContext.getResources().getDisplayMetrics();
        textPaint.setTextSize(TypedValue.applyDimension(unit, textSize, metrics));
        invalidateLayout();
    }

    public void setText(String text) {
        if (text == null) {
            // A null text is ignored and the previous text stays.
            return;
        }

        this.text = text;
        invalidateLayout();
    }

    public void setTextAndDots(String text, int... dotIndexes) {
        if (text == null) {
            return;
        }

        this.text = text;
        this.dotIndexes = dotIndexes;
        invalidateLayout();
    }

    private void invalidateLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setColor(textColor);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline sits at text height plus the top dot band; with the numbers above, 30 + 4 +
        // 12 = 46.
        canvas.drawText(text, 0, textBounds.height() + dotRadius * 2 + dotPadding * 2, textPaint);

        if (dotIndexes == null) {
            return;
        }

        for (int e : dotIndexes) {
            drawDot(canvas, e);
        }
    }

    private void drawDot(Canvas canvas, int index) {
        // Indexes past the end of the text are skipped.
        if (index >= text.length()) {
            return;
        }

        float dotCenterWidth;
        Rect bounds = new Rect();

        // left x
        textPaint.getTextBounds(text, 0, index, bounds);
        int left = bounds.right;

        // right x
        textPaint.getTextBounds(text, 0, index + 1, bounds);
        int right = bounds.right;

        // The bounds of the prefix before index give the character's left edge, and those
        // including it give the right edge; right edges 20 and 32 put the centre at 26, then it is
        // shifted right by dotRadius.
        dotCenterWidth = (left + right) / 2.0f;
        dotCenterWidth += dotRadius;

        // The vertical centre is dotRadius + dotPadding, 8 in the example, inside the top band,
        // and the dot uses the text colour.
        canvas.drawCircle(dotCenterWidth, dotRadius + dotPadding, dotRadius, textPaint);
    }
}
