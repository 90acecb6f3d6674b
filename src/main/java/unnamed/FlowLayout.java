/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would
 * pass the right edge, with lineSpacing between rows and itemSpacing between items. onMeasure
 * walks the visible children, measuring each and tracking the right-most edge and the lowest
 * bottom to size itself; onLayout repeats the walk with the final width and places each child,
 * mirroring positions in right-to-left layouts. Spacing comes from the FlowLayout styleable
 * attributes with default 0, and setSingleLine turns wrapping off.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * @类描述：流式布局类
 * @注 释：在 ViewGroup 下编写流式布局类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FlowLayout extends ViewGroup {

    //行间距
    private int lineSpacing;
    //项间距
    private int itemSpacing;
    //是否单行
    private boolean singleLine;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        singleLine = false;
        // Both inflation constructors read the attributes, so the spacing is set whichever one the
        // framework calls.
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public FlowLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        singleLine = false;
        readAttributes(context, attrs);
    }

    // 读取属性
    private void readAttributes(Context context, AttributeSet attrs) {
        // 获取属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                android.support.design.R.styleable.FlowLayout,
                0,
                0
        );

        // 设置行间距
        lineSpacing = typedArray.getDimensionPixelSize(
                android.support.design.R.styleable.FlowLayout_lineSpacing,
                0
        );

        // 设置项间距
        itemSpacing = typedArray.getDimensionPixelSize(
                android.support.design.R.styleable.FlowLayout_itemSpacing,
                0
        );

        // Recycling must follow both reads; the TypedArray may not be used afterwards.
        typedArray.recycle();
    }

    // 获取行间距
    protected int getLineSpacing() {
        return lineSpacing;
    }

    // 设置行间距
    protected void setLineSpacing(int lineSpace) {
        // A new value is used only by the next measure and layout pass.
        lineSpacing = lineSpace;
    }

    // 获取项间距
    protected int getItemSpacing() {
        return itemSpacing;
    }

    // 设置项间距
    protected void setItemSpacing(int itemSpace) {
        itemSpacing = itemSpace;
    }

    // 判断单行
    protected boolean isSingleLine() {
        return singleLine;
    }

    // 设置单行显示
    public void setSingleLine(boolean single) {
        singleLine = single;
    }

    // 测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 读取宽高规格
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        int originalHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Stays at MAX_VALUE under UNSPECIFIED, which leaves no wrap limit.
        int specWidth = Integer.MAX_VALUE;

        // 判断宽度
        boolean isAtMost =
                (originalWidthMode == MeasureSpec.AT_MOST) || (originalWidthMode == MeasureSpec.EXACTLY);
        if (isAtMost) {
            specWidth = originalWidth;
        }

        // 设置行属性
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();
        // Right limit for a child's right edge; with MAX_VALUE, subtracting the padding cannot
        // overflow.
        int maxWidth = specWidth - getPaddingRight();

        // 当前行的顶部位置
        int childTop = lineHeight;

        // Right-most child edge, left padding included but right margin and right padding left
        // out.
        int requestedWidth = 0;

        // 遍历子视图计算位置
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Passes the parent's specs unchanged, so measureChild subtracts this view's padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 读取外边距
            int childLeftMargin = 0, childRightMargin = 0;
            ViewGroup.LayoutParams params = child.getLayoutParams();

            boolean hasMargin = params instanceof MarginLayoutParams;
            if (hasMargin) {
                MarginLayoutParams margin = (MarginLayoutParams) params;
                childLeftMargin += margin.leftMargin;
                childRightMargin += margin.rightMargin;
            }

            int childWidthWithMargin = lineWidth + childLeftMargin + child.getMeasuredWidth();
            // With maxWidth 300, lineWidth 200, left margin 10 and width 100 the edge is 310, so
            // the child wraps; a first child wider than maxWidth also wraps and starts lineSpacing
            // below the top padding.
            boolean needChangeLine = (childWidthWithMargin) > maxWidth && !isSingleLine();

            // 换行：新行从已放置子视图的最低底部加行间距开始
            if (needChangeLine) {
                lineWidth = getPaddingLeft();
                // lineHeight holds the lowest bottom of all children placed so far. The new row
                // starts that far down plus lineSpacing.
                childTop = lineHeight + lineSpacing;
            }

            lineWidth += childLeftMargin;

            // 计算子视图右边界和底部
            int childMeasuredWidth = lineWidth + child.getMeasuredWidth();
            int childMeasuredHeight = childTop + child.getMeasuredHeight();

            // The right margin is added after the edge is recorded, so it separates items but
            // never widens requestedWidth.
            lineWidth += childRightMargin;

            // 记录最大宽度
            requestedWidth = Math.max(requestedWidth, childMeasuredWidth);

            // 移动到下一项的位置
            lineWidth += child.getMeasuredWidth() + itemSpacing;
            // Tracks the lowest bottom of all children so far. Wrapping and the final
            // height both use it.
            lineHeight = Math.max(lineHeight, childMeasuredHeight);
        }

        // The height is the lowest child bottom plus the bottom padding.
        int requestedHeight = lineHeight + getPaddingBottom();
        // With requested 320: AT_MOST 500 gives 320, EXACTLY 500 gives 500, UNSPECIFIED gives 320.
        int measureHeight = resolveSize(originalHeight, originalHeightMode, requestedHeight);
        int measuredWidth = resolveSize(originalWidth, originalWidthMode, requestedWidth);

        setMeasuredDimension(measuredWidth, measureHeight);
    }

    /**
     * Any mode other than EXACTLY or AT_MOST falls through to the UNSPECIFIED branch and returns
     * the measured size.
     */
    private static int resolveSize(
            int size,
            int mode,
            int measuredSize
    ) {
        // 调整大小
        switch (mode) {
            case MeasureSpec
                    .EXACTLY:
                return size;
            case MeasureSpec
                    .AT_MOST:
                return Math.min(measuredSize, size);
            default:
            case MeasureSpec
                    .UNSPECIFIED:
                return measuredSize;
        }
    }

    // 处理布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }

        // 设置布局处理
        boolean isLayoutRtl = ViewCompat.getLayoutDirection(this) == 1;
        int width = r - l;
        int startLeft = isLayoutRtl ? getPaddingRight() : getPaddingLeft();
        int startRight = isLayoutRtl ? getPaddingLeft() : getPaddingRight();
        int startTop = getPaddingTop();

        // Wrap limit measured from the left edge of this view's own width.
        int rowSize = width - startRight;

        int spaceLeft = startLeft;
        int spaceTop = startTop;

        // 已放置子视图的最低底部位置
        int lineBottom = startTop;

        // Uses start and end margins where onMeasure uses left and right, so rows match only when
        // those margins agree.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            LayoutParams params = child.getLayoutParams();
            int leftMargin = 0, rightMargin = 0;
            boolean hasMargin = params instanceof MarginLayoutParams;

            // 调整边距
            if (hasMargin) {
                MarginLayoutParams margin = (MarginLayoutParams) params;
                leftMargin = MarginLayoutParamsCompat.getMarginStart(margin);
                rightMargin = MarginLayoutParamsCompat.getMarginEnd(margin);
            }

            // 超出行宽时换行
            int widthWithMargin = spaceLeft + leftMargin + child.getMeasuredWidth();
            // Here the singleLine field is read directly; isSingleLine returns the same value.
            if (!singleLine && widthWithMargin > rowSize) {
                spaceTop = lineBottom + lineSpacing;
                spaceLeft = startLeft;
            }

            // 计算子视图位置
            int originStart = spaceLeft + leftMargin;
            int originEnd = originStart + child.getMeasuredWidth();

            int originTop = spaceTop;
            int originBottom = originTop + child.getMeasuredHeight();
            // Keeps the lowest bottom so the next row starts below the tallest child of every
            // earlier row.
            lineBottom = Math.max(lineBottom, originBottom);

            // 调整布局关系
            if (isLayoutRtl) {
                // Mirrors against rowSize: with rowSize 300, start 20 and end 120 the child spans
                // 180 to 280.
                child.layout(
                        rowSize - originEnd,
                        originTop,
                        rowSize - originStart,
                        originBottom
                );
            } else {
                child.layout(
                        originStart,
                        originTop,
                        originEnd,
                        originBottom
                );
            }

            // 设置间距
            spaceLeft += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }
    }

}
