/*
 * Draws a vertical column of strings, one per row of fixed height, and turns touches into row
 * selections. setLetters stores the array and triggers a redraw; onMeasure and onDraw read it
 * together with the shared row height. During a drag, the touch y position is mapped to a row
 * index, and the listener and optional hint TextView are told only when that index changes.
 * Lifting the finger or cancelling clears the selection, hides the hint and restores a transparent
 * background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;

/**
 * Vertical letter index. letters must be set through setLetters before measure, draw or touch, since all
 * three read it.
 */
public class LetterSideBar extends View {

    private OnTouchingLetterChangedListener listener;   //监听接口
    private String[] letters; // 要显示的字母
    /**
     * -1 means nothing is selected. It is reset on release, so touching the same row in a new
     * gesture fires the callback again.
     */
    private int selectedIndex = -1; //选择字母的position
    /**
     * Pitch of one row, read from a dimension resource. It sets the default height and each text
     * baseline, and the touch mapping reads the same resource.
     */
    private float letterHeight = AppContext.getDimen(R.dimen.dp_20) ; //高度

    private Paint paint = new Paint();  //画笔
    private TextView hintView; //触摸时显示当前字母的提示


    public LetterSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSideBar(Context context) {
        super(context);
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * The height is taken as given when the parent demands an exact size. Otherwise it is one row
     * per letter, e.g. 26 letters at 60 px give 1560 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,
                (int) (height == MeasureSpec.EXACTLY ? heightSize : letters.length * letterHeight));
    }

    /**
     * Each string is centred horizontally in its row with its baseline on the row's bottom edge,
     * letterHeight * (i + 1). With 60 px rows, row 0 sits at y = 60 and row 2 at y = 180.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();

        //画字母表
        for (int i = 0; i < letters.length; i++) {
            // The paint is reset at the end of every pass, so colour, typeface, anti-aliasing and
            // the fixed text size of 23 must be set again for each letter.
            paint.setColor(AppContext.getColor(R.color.color_1781ed));
            paint.setTypeface(Typeface.DEFAULT);    //默认文字
            paint.setAntiAlias(true);
            paint.setTextSize(23);

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            //画文本
            float yPos = letterHeight * i + letterHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);

            paint.reset();
        }
    }

    /**
     * Every touch is handled here and true is always returned, so this view keeps the whole
     * gesture and the event goes no further.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The expression reduces to y divided by the dp_20 dimension, truncated. With 60 px rows
        // and y = 130: 130 / (60 * 26) * 26 ≈ 2.17, which gives row 2. A y slightly above the top
        // truncates to 0, and a y below the last row gives an index of length or more, which the
        // range check below drops.
        final int letterIndex = (int)((y /(AppContext.getDimen(R.dimen.dp_20) * letters.length)) * letters.length );

        switch (action) {
            // Only ACTION_UP and ACTION_CANCEL clear the selection. Every other action is handled
            // as a drag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;

            // Down, move and any other action count as dragging. The tint is reapplied on each
            // event, but the callback and hint change only when the finger enters a different
            // valid row, so moving within one row reports it once.
            default:
                setBackgroundDrawable(new ColorDrawable(0x13161316));
                if (oldSelectedIndex != letterIndex) {
                    if (letterIndex >= 0 && letterIndex < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[letterIndex]);
                        }

                        if (hintView != null) {
                            hintView.setText(letters[letterIndex]);
                            hintView.setVisibility(VISIBLE);
                        }

                        selectedIndex = letterIndex;
                        invalidate();
                    }
                }
                break;

        }
        return true;
    }

    /**
     * 设置字母变化监听
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 触摸字母变化的监听接口
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
