/*
 * Draws a thin white rectangle outline with thicker white L-shaped marks at its four corners,
 * placed half of a density-scaled margin inside the drawable's bounds. setBounds widens the
 * requested rectangle outward by that same half-margin, and draw shrinks the bounds back inward,
 * so the outline lands exactly on the rectangle the caller passed. Both steps recompute the margin
 * from the dp field and the context's display density on every call, so they stay in step while
 * the field is unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 带四角标记的矩形框
 */

public class CornerFrameDrawable extends Drawable {

    /**
     * Margin in dp, turned into pixels by dpToPx wherever it is used; half of it sits on each
     * side, e.g. density 2 gives 100 px, so 50 px per side.
     */
    private int inset = 50;
    private Paint borderPaint = new Paint();
    private Paint cornerPaint = new Paint();
    private Context context;

    public CornerFrameDrawable(Context context) {
        // setColor below replaces both the color and the alpha set here, so each paint ends up
        // opaque white.
        borderPaint.setARGB(200, 50, 50, 50);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);

        cornerPaint.setARGB(200, 50, 50, 50);
        // The 3.5f offsets in draw are half this stroke width; extending an arm by that much lets
        // it cover the other arm's stroke so each corner closes squarely.
        cornerPaint.setStrokeWidth(7);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);

        this.context = context;
    }

    /**
     * Returns the same pixel value as getInsetPx.
     */
    public int getInset() {
        return dpToPx(context, inset);
    }

    public int getInsetPx() {
        return dpToPx(context, inset);
    }

    @Override
    public void draw(Canvas canvas) {
        // draw boder
        int l = getBounds().left;
        int t = getBounds().top;
        int r = getBounds().right;
        int b = getBounds().bottom;
        // Example: bounds (0,0,400,300) at density 2 give a 100 px inset, so the outline is the
        // rect (50,50,350,250).
        canvas.drawRect(new Rect(l + dpToPx(context, inset) / 2, t + dpToPx(context, inset) / 2, r - dpToPx(context, inset) / 2, b - dpToPx(context, inset) / 2),
                borderPaint);

        // draw corner
        // left top
        canvas.drawLine(l + dpToPx(context, inset) / 2 - 3.5f, t + dpToPx(context, inset) / 2, l + dpToPx(context, inset) - 8.0f, t +
                dpToPx(context, inset) / 2, cornerPaint);
        // With that example, the top-left horizontal arm runs from x 46.5 to 92 at y 50, ending 8
        // px short of the full inset, and this vertical arm runs from y 50 down 30 px to 80.
        canvas.drawLine(l + dpToPx(context, inset) / 2, t + dpToPx(context, inset) / 2, l + dpToPx(context, inset) / 2, t +
                dpToPx(context, inset) / 2 + 30, cornerPaint);

        // right top
        canvas.drawLine(r - dpToPx(context, inset) + 8.0f, t + dpToPx(context, inset) / 2, r - dpToPx(context, inset) / 2, t +
                dpToPx(context, inset) / 2, cornerPaint);
        // The right-hand horizontal arm mirrors the left one, from x 308 to 350 in the example;
        // this vertical arm starts 3.5 px above the corner to cover that arm's stroke.
        canvas.drawLine(r - dpToPx(context, inset) / 2, t + dpToPx(context, inset) / 2 - 3.5f, r - dpToPx(context, inset) / 2, t +
                        dpToPx(context, inset) / 2 + 30, cornerPaint);

        // left bottom
        canvas.drawLine(l + dpToPx(context, inset) / 2 - 3.5f, b - dpToPx(context, inset) / 2, l + dpToPx(context, inset) - 8.0f, b -
                dpToPx(context, inset) / 2, cornerPaint);
        // Bottom corners subtract 30 so their vertical arms point upward from the bottom edge.
        canvas.drawLine(l + dpToPx(context, inset) / 2, b - dpToPx(context, inset) / 2, l + dpToPx(context, inset) / 2, b -
                dpToPx(context, inset) / 2 - 30.0f, cornerPaint);

        // right bottom
        canvas.drawLine(r - dpToPx(context, inset) + 8.0f, b - dpToPx(context, inset) / 2, r - dpToPx(context, inset) / 2, b -
                dpToPx(context, inset) / 2, cornerPaint);
        // Runs from 30 px above the bottom-right corner to 3.5 px below it, covering the
        // horizontal arm's stroke.
        canvas.drawLine(r - dpToPx(context, inset) / 2, b - dpToPx(context, inset) / 2 - 30.0f, r - dpToPx(context, inset) / 2, b -
                dpToPx(context, inset) / 2 + 3.5f, cornerPaint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(Rect bounds) {
        // Only this Rect overload widens the bounds; the four-int setBounds overload is not
        // overridden, so callers must pass a Rect for the outline to land on the given rectangle.
        super.setBounds(new Rect(
                bounds.left - dpToPx(context, inset) / 2,
                bounds.top - dpToPx(context, inset) / 2,
                bounds.right + dpToPx(context, inset) / 2,
                bounds.bottom + dpToPx(context, inset) / 2
        ));
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 50 dp at density 1.5 gives
     * 75.5, which becomes 75.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
