/*
 * A ScrollView that lets its single child be dragged past the top or bottom edge and springs it
 * back on release. onLayout records the child's laid-out bounds. dispatchTouchEvent notes whether
 * the view is at an edge on touch-down, or while moving until an edge is reached, and re-lays the
 * child offset by 30% of the finger travel while it is pulled away from that edge. On up or cancel
 * it animates the child back and restores the recorded bounds. An optional listener hears scroll
 * positions from over-scroll events and the last drag distance on release; flings run at half the
 * requested velocity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    /**
     * Fraction of finger travel applied to the child: a 100 px drag moves it 30 px.
     */
    private static final float DRAG_RATIO = 0.3f;
    private static final int ANIMATION_DURATION = 300;

    private OverScrollListener listener;
    private View content;
    private Rect contentRect = new Rect();
    private boolean atTop;
    private boolean atBottom;
    private boolean hasMoved;
    private float lastY;
    /**
     * Finger travel from lastY at the latest move, positive when dragging down; reported to the
     * listener on release.
     */
    private int deltaY;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void fling(int velocityY) {
        // Halving the velocity shortens each fling.
        super.fling(velocityY / 2);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (listener != null) {
            // An action of -1 tells the listener this is an over-scroll position, as opposed to
            // the touch-release reports that pass the MotionEvent action.
            listener.onScroll(-1, scrollY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (content == null) return;
        // These bounds are where the child is returned after a drag; they are taken after
        // super.onLayout, so they reflect the normal layout.
        contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasMoved) {
                    // The child is re-laid at its saved bounds right after this starts, so the
                    // animation shows it sliding from the dragged top back into place.
                    TranslateAnimation tran = new TranslateAnimation(0, 0, content.getTop(), contentRect.top);
                    tran.setDuration(ANIMATION_DURATION);
                    content.startAnimation(tran);
                    // Clearing the flags makes the next gesture evaluate the edges afresh.
                    atTop = atBottom = hasMoved = false;
                    resetContent();
                    if (listener != null) {
                        listener.onScroll(action, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    deltaY = (int) (ev.getY() - lastY);
                    // Only a pull away from an edge moves the child: down at the top, up at the
                    // bottom, and either way when both flags are set, as for content shorter than
                    // the view.
                    boolean isNeedMove = atTop && deltaY > 0 || atBottom && deltaY < 0 || atBottom && atTop;
                    if (isNeedMove) {
                        // Example: a 50 px downward drag at the top gives offset 15, laying the
                        // child out 15 px below its saved position.
                        int offset = (int) (deltaY * DRAG_RATIO);
                        content.layout(contentRect.left, contentRect.top + offset, contentRect.right,
                                contentRect.bottom + offset);
                        hasMoved = true;
                    }
                } else {
                    // Until an edge is reached the reference point keeps moving, so the drag
                    // distance counts from where the edge was first met.
                    lastY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
        }
        // The event always reaches the ScrollView as well, so normal scrolling carries on.
        return super.dispatchTouchEvent(ev);
    }

    public void resetContent() {
        content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
    }

    public void setListener(OverScrollListener listener) {
        this.listener = listener;
    }

    private boolean isAtTop() {
        return getScrollY() == 0 || content.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // Example: a 1000 px child in an 800 px view counts as at the bottom from scroll 200
        // onward.
        return content.getHeight() <= getHeight() + getScrollY();
    }

    /**
     * Called with action -1 and the scroll Y from over-scrolls, or with ACTION_UP or ACTION_CANCEL
     * and the drag distance after a drag.
     */
    public interface OverScrollListener {
        void onScroll(int action, float deltaY);
    }
}
