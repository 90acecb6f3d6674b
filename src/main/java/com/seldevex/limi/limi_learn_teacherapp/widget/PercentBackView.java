/*
 * Draws a filled circle with a percentage inside, or a lock bitmap when the percent is negative.
 * setPercent stores the value and text sizes and picks the fill and ring colors by tens band;
 * onLayout caches the size that onDraw needs to centre everything. The ring width set by
 * setCircleStrokeWidth reaches the stroke paint only through setColors, which setPercent calls.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seldevex.limi.limi_learn_teacherapp.R;

import unnamed.AppContext;
import unnamed.App;
import unnamed.ContextResourceUtil;

public class PercentBackView extends View {

    private int width;
    private Context context;
    private int height;
    private Paint strokePaint;
    private Paint fillPaint;
    private int percent = 0;

    /**
     * Text sizes are kept in px; setPercent converts any nonzero sp argument.
     */
    private int percentTextSize = ContextResourceUtil.spToPx(App.context, 18f);
    private int symbolTextSize = ContextResourceUtil.spToPx(App.context, 10f);

    //圆圈属性
    private int circleStrokeWidth = ContextResourceUtil.dpToPx(App.context, 3f);
    /**
     * Kept in dp and converted to px each time the percent sign is drawn.
     */
    private int symbolRightDis = 13;

    public PercentBackView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public PercentBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(context.getResources().getColor(R.color.color_e6edf4));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(circleStrokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(context.getResources().getColor(R.color.color_3396fb));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setPercent(int percent, int percentSize, int symbolSize) {
        this.percent = percent;
        if (percentSize != 0) {
            percentTextSize = ContextResourceUtil.spToPx(App.context, percentSize);
        }

        if (symbolSize != 0) {
            symbolTextSize = ContextResourceUtil.spToPx(App.context, symbolSize);
        }

        // A negative percent selects pale colors and makes onDraw show the lock icon instead of
        // text.
        if (percent < 0) {
            //percent 为负时不显示进度百分比
            setColors(R.color.color_ebf5ff, R.color.color_e0ecf8);
        } else {
            // Bands by tens: 0–59 orange, 60–79 amber, 80–109 blue. A percent of 110 or more
            // matches no case and keeps the previous colors.
            switch (percent / 10) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    setColors(R.color.color_f8e7e0, R.color.color_ff7639);
                    break;
                case 6:
                case 7:
                    setColors(R.color.color_f3e6d0, R.color.color_f6a71d);
                    break;
                case 8:
                case 9:
                case 10:
                    setColors(R.color.color_e6edf4, R.color.color_3396fb);
                    break;
            }
        }
        invalidate();
    }

    /**
     * 设置%符号距离右边的距离
     *
     * @param right 距离右边的距离
     */
    public void setSymbolRightDis(int right) {
        if (right != 0) {
            this.symbolRightDis = right;
        }
    }


    /**
     * 设置外部圆圈的描边宽度   *dp
     * @param strokeWidth 描边宽度，单位dp
     */
    public void setCircleStrokeWidth(int strokeWidth){
        // Stored only; the stroke paint picks it up at the next setColors call.
        if(strokeWidth != 0){
            this.circleStrokeWidth = ContextResourceUtil.dpToPx(App.context, strokeWidth);
        }
    }

    private void setColors(int strokeColor, int fillColor) {
        strokePaint.setColor(AppContext.getColor(strokeColor));
        // Reapplies the ring width so a changed circleStrokeWidth takes effect.
        strokePaint.setStrokeWidth(circleStrokeWidth);

        fillPaint.setColor(AppContext.getColor(fillColor));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses the shorter side so the circle fits both dimensions.
        int finalSize = (height >= width ? width : height);
        //最大半径
        int rad = finalSize / 2;
        // Both circles share one radius. The stroke straddles that radius, so only its outer half
        // shows around the fill: for an 80px side and a 3px stroke, the radius is 37 and a 1.5px
        // ring shows from 37 to 38.5.
        canvas.drawCircle(width / 2, height / 2, rad - circleStrokeWidth,
                strokePaint);
        canvas.drawCircle(width / 2, height / 2, rad - circleStrokeWidth, fillPaint);

        if (percent < 0) {
            drawLockIcon(canvas);
        } else {
            drawPercentText(canvas);
        }
    }


    //绘制正确率文字
    private void drawPercentText(Canvas canvas) {
        String numText = String.valueOf(percent);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(percentTextSize);
        paint.setColor(AppContext.getColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Half the font's full height; the baseline below drops by half of this, a quarter of the
        // font height below centre, to centre the digits vertically.
        float baseY = 0 + fontTotalHeight / 2;
        int xOffSet = 0;
        // Three digits are wider, so 100 is moved 3dp left to clear the percent sign.
        if (percent == 100) {
            xOffSet = ContextResourceUtil.dpToPx(App.context, 3f);
        }

        canvas.drawText(numText, width / 2 - xOffSet, height / 2 + baseY / 2, paint);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint2.setTextSize(symbolTextSize);
        paint2.setColor(AppContext.getColor(R.color.white));
        Paint.FontMetrics fontMetrics2 = paint2.getFontMetrics();
        float fontTotalHeight2 = fontMetrics2.bottom - fontMetrics2.top;
        // A third of the smaller font's height lowers the % baseline to sit near the centre line.
        float baseY2 = 0 + fontTotalHeight2 / 3;

        // Left-aligned at symbolRightDis dp from the right edge, so the sign's position does not
        // depend on the number's width.
        canvas.drawText("%", width - ContextResourceUtil.dpToPx(App.context, symbolRightDis), height / 2 + baseY2, paint2);
    }

    //绘制锁的图标
    private void drawLockIcon(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The bitmap is decoded on every draw. Its top-left corner is placed at fixed px offsets
        // from the view centre.
        canvas.drawBitmap(BitmapFactory.decodeResource(AppContext.getResources(),
                R.mipmap.lock_course), width / 2 - 16,
                height / 2 - 21, paint);
    }

}
