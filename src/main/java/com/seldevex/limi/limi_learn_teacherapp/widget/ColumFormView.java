/*
 * Draws a vertical bar chart: numeric axis labels down the left side, horizontal grid lines, one
 * to three bars with percentage captions, and an orange average line with its caption. Callers
 * supply data through setLabelData, setGridData, setAverageRate and setColumList, and only
 * setColumList calls invalidate, so the other setters show on the next redraw. onLayout caches the
 * measured size. Each draw step maps a value v to y = (height - bottomGap) - v * (height - 25dp) /
 * max, so values rise from a shared bottom line. The grid, bars and average line use a 10dp gap
 * and gridMax, while the labels use a 6dp gap and labelMax.
 */
package com.seldevex.limi.limi_learn_teacherapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;

public class ColumFormView extends View {

    /**
     * Axis label values, drawn in array order; the last entry's digit count sets the column width
     * used to align every label.
     */
    private int[] labelData;
    private int width, height;
    /**
     * Values at which horizontal grid lines are drawn, in the same units as gridMax.
     */
    private int[] gridValues;

    //交互数据
    private List<Integer> columnList = new ArrayList<Integer>();
    //标签相关参数
    private int labelWidth = (int) AppContext.getDimen(R.dimen.dp_20);
    /**
     * Value that maps to the top of the label scale; setLabelData keeps it when passed 0, so it is
     * never set to zero there.
     */
    private int labelMax = 100;
    //表格线相关参数
    private int gridWidth = (int) AppContext.getDimen(R.dimen.dp_230);
    private int gridMax = 100;
    //平均正确率
    private int averageRate = 0;
    /**
     * Left x of the grid lines, in px; the bars are centred on startX + gridWidth / 2.
     */
    private float startX = dpToPx(30);
    private float averageLineX     = AppContext.getDimen(R.dimen.dp_25);
    private float averageLineWidth = AppContext.getDimen(R.dimen.dp_180);

    private Context context;

    public ColumFormView(Context context) {
        super(context);
        this.context = context;
    }

    public ColumFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Zero for labelWidth or labelMax means keep the current value. This makes no invalidate call.
     */
    public void setLabelData(int[] arr, int labelWidth, int labelMax) {
        labelData = arr;
        if (labelWidth != 0) {
            this.labelWidth = labelWidth;
        }
        if (labelMax != 0) {
            this.labelMax = labelMax;
        }
    }


    /**
     * As with setLabelData, a 0 width or max keeps the previous value, and no redraw is requested.
     */
    public void setGridData(final int[] arr, final int gridWidth, final int gridMax) {
        gridValues = arr;
        if (gridWidth != 0) {
            this.gridWidth = gridWidth;
        }
        if (gridMax != 0) {
            this.gridMax = gridMax;
        }
    }

    //设置平均线的纵坐标
    public void setAverageRate(int averageRate) {
        this.averageRate = averageRate;
    }

    /**
     * Replaces the bar values in place rather than swapping the list. Only the sizes 1, 2 and 3
     * produce bars.
     */
    public void setColumList(List<Integer> list) {
        if (columnList != null) {
            columnList.clear();
            columnList.addAll(list);
        }
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached so the draw steps can measure from the bottom edge; before the first layout both
        // are 0.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets stacking: the average line is drawn last, so it lies over the bars, and the
        // bars lie over the grid.
        drawLabels(canvas);
        drawGrid(canvas);
        drawBars(canvas);
        drawAverageLine(canvas);
    }


    private void drawLabels(Canvas canvas) {
        if (labelData == null){
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.color_666666));
        paint.setTextSize(AppContext.getDimen(R.dimen.sp_10));

        float dx = AppContext.getDimen(R.dimen.dp_25);
        float dy = AppContext.getDimen(R.dimen.dp_6);

        // Turns the gaps into the usable span (dx) and the label baseline (dy), both measured from
        // the top.
        dx = height - dx;
        dy = height - dy;

        // Digit count of the last label, e.g. 100 gives 3.
        int maxWidth = String.valueOf(labelData[labelData.length - 1])
                .length(); //点数的最大数位
        // With height 200px and a 25px gap, everyY = 175 / 100 = 1.75px per unit.
        float everyY = dx / labelMax;//每一个数的y偏移量
        float everyX = (float) labelWidth / maxWidth;//每个数位的最大宽度
        float y;
        float x;
        for (int i = 0; i < labelData.length; i++) {
            String clip = String.valueOf(labelData[i]);
            y = dy - labelData[i] * everyY;
            // Shifts shorter numbers right by half their missing digits: with labelWidth 20 and
            // maxWidth 3, "50" gets x = 0.5 * 6.67 ≈ 3.3px.
            x = ((maxWidth - clip.length()) / 2f) * everyX;//向右靠
            canvas.drawText(clip, x, y, paint);
        }

        // Also draws the average value as an orange label at its own height on the axis.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(AppContext.getColor(R.color.color_fa5c32));
        paint.setTextSize(spToPx(11));
        String clip = String.valueOf(averageRate);
        y = dy - averageRate * everyY;
        x = ((maxWidth - clip.length()) / 2f) * everyX;//向右靠
        canvas.drawText(clip, x, y, paint);
    }


    private void drawGrid(Canvas canvas) {
        if (gridValues == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(AppContext.getColor(R.color.color_e2e2e2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        Path path = new Path();

        float dx = AppContext.getDimen(R.dimen.dp_25);
        float dy = AppContext.getDimen(R.dimen.dp_10);

        //坐标偏移
        dx = height - dx;
        dy = height - dy;
        float everyY = dx / gridMax;//网格间的每一度
        float endY = dy; //底部终点
        float smallY; //网格线y坐标
        for (int i = 0; i < gridValues.length; i++) {
            // Example: height 200, gaps 25 and 10, gridMax 100, value 60 gives 190 - 60 * 1.75 =
            // 85.
            smallY = endY - gridValues[i] * everyY;
            path.moveTo(startX, smallY);
            path.lineTo(startX + gridWidth, smallY);
            canvas.drawPath(path, paint);
        }
    }


    //画平均线
    private void drawAverageLine(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();

        paint.setColor(AppContext.getColor(R.color.color_fa5c32));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        float dx = AppContext.getDimen(R.dimen.dp_25);
        float dy = AppContext.getDimen(R.dimen.dp_10);

        //坐标偏移
        dx = height - dx;
        dy = height - dy;
        float everY = dx / gridMax;
        // Uses the same mapping as the bars, so the line meets a bar of equal value at its top.
        float ey = dy - averageRate * everY;

        path.moveTo(averageLineX, ey);
        path.lineTo(averageLineX + averageLineWidth, ey);
        canvas.drawPath(path, paint);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(AppContext.getColor(R.color.color_fa5c32));
        paint.setTextSize(spToPx(11));
        float ry = averageLineX + averageLineWidth + dpToPx(6);

        // Below 5 the caption sits on the line; otherwise its baseline moves 5dp down, centring
        // the text on the line.
        if (averageRate < 5) {
            canvas.drawText("班级平均正确率", ry, ey, paint);
        } else {
            //将文字positionY下移5dp
            canvas.drawText("班级平均正确率", ry, ey + dpToPx(5), paint);
        }
    }


    //画实际的条形
    private void drawBars(Canvas canvas) {
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(AppContext.getColor(R.color.color_10a4ff));

        Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(AppContext.getColor(R.color.color_a3a5a5));
        numPaint.setTextSize(spToPx(11));

        float dx = AppContext.getDimen(R.dimen.dp_25);
        float dy = AppContext.getDimen(R.dimen.dp_10);
        //坐标偏移
        dx = height - dx;
        dy = height - dy;

        float everyY = dx / gridMax;
        float endY = dy;

        // Any other count, including 0, draws no bars.
        switch (columnList.size()) {
            case 1:
                drawSingleBar(canvas, barPaint, numPaint, endY, everyY);
                break;
            case 2:
                drawTwoBar(canvas, barPaint, numPaint, endY, everyY);
                break;
            case 3:
                drawThreeBar(canvas, barPaint, numPaint, endY, everyY);
                break;
        }
    }


    //绘制单柱形
    private void drawSingleBar(Canvas canvas, Paint barPaint, Paint numPaint, float endY, float
            everyY) {
        Rect rect;
        // A 20dp bar centred on the grid midpoint, spanning -10dp to +10dp around it. The caption
        // sits 5dp above the bar's top.
        int init = (int) (startX + (gridWidth / 2) - dpToPx(10));//起点X
        int mark = (int) (endY - columnList.get(0) * everyY);//上端y
        int end = init + dpToPx(20);//终点X
        rect = new Rect(init, mark, end, (int) endY);
        canvas.drawRect(rect, barPaint);
        canvas.drawText(String.valueOf(columnList.get(0)) + "%", init, mark - dpToPx(5), numPaint);
    }


    //绘制双柱形
    private void drawTwoBar(Canvas canvas, Paint barPaint, Paint numPaint, float endY, float
            everyY) {
        Rect rect;
        // The two bars span -50 to -30dp and +30 to +50dp around the midpoint. gridWidth / 2 is
        // integer division.
        int init = (int) (startX + gridWidth / 2 - AppContext.getDimen(R.dimen.dp_50));
        int mark = (int) (endY - columnList.get(0) * everyY);
        int end = (int) (init + AppContext.getDimen(R.dimen.dp_20));
        //v1
        rect = new Rect(init, mark, end, (int) endY);
        canvas.drawRect(rect, barPaint);
        canvas.drawText(String.valueOf(columnList.get(0)) + "%", init, mark - dpToPx(5), numPaint);
        //v2
        init = (int) (startX + gridWidth / 2 + AppContext.getDimen(R.dimen.dp_30));
        mark = (int) (endY - columnList.get(1) * everyY);
        end = (int) (init + AppContext.getDimen(R.dimen.dp_20));
        rect = new Rect(init, mark, end, (int) endY);
        canvas.drawRect(rect, barPaint);
        canvas.drawText(String.valueOf(columnList.get(1)) + "%", init, mark - dpToPx(5), numPaint);
    }


    //绘制三柱形
    private void drawThreeBar(Canvas canvas, Paint barPaint, Paint numPaint, float endY, float
            everyY) {
        Rect rect;
        // The three 20dp bars start at -60, -10 and +40dp from the midpoint, leaving a 30dp gap
        // between each pair.
        int init = (int) (startX + (gridWidth / 2) - dpToPx(60));//起点X
        int mark = (int) (endY - columnList.get(0) * everyY);//上端y
        int end = init + dpToPx(20);//终点X
        //v1
        rect = new Rect(init, mark, end, (int) endY);
        canvas.drawRect(rect, barPaint);
        canvas.drawText(String.valueOf(columnList.get(0)) + "%", init, mark - dpToPx(5), numPaint);
        //v2
        init = (int) (startX + (gridWidth / 2) - dpToPx(10));//起点X
        mark = (int) (endY - columnList.get(1) * everyY);//上端y
        end = init + dpToPx(20);//终点X
        rect = new Rect(init, mark, end, (int) endY);
        canvas.drawRect(rect, barPaint);
        canvas.drawText(String.valueOf(columnList.get(1)) + "%", init, mark - dpToPx(5), numPaint);
        //v3
        init = (int) (startX + (gridWidth / 2) + dpToPx(40));//起点X
        mark = (int) (endY - columnList.get(2) * everyY);//上端y
        end = init + dpToPx(20);//终点X
        rect = new Rect(init, mark, end, (int) endY);
        canvas.drawRect(rect, barPaint);
        canvas.drawText(String.valueOf(columnList.get(2)) + "%", init, mark - dpToPx(5), numPaint);
    }


    public int dpToPx(float dp) {
        float scale = AppContext.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest px, e.g. 10dp at density 1.5 gives
        // (int) 15.5 = 15.
        return (int) (dp * scale + 0.5f);
    }

    public int spToPx(float sp) {
        float scale = AppContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
