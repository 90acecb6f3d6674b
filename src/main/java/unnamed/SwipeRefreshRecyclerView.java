package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The vertical pull-to-refresh list: a downward pull at the top of the list moves the header and
 * the list, and settling runs on a Scroller. An upward pull with the list at its end starts a
 * load-more.
 */
public class SwipeRefreshRecyclerView extends BaseSwipeLayout {

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingRunnable = new ScrollFling();
    }

    @Override
    protected Boolean handleMove(MotionEvent ev) {
        float offset = swipeState.getOffsetY();
        // Once pulled, every move goes to the pull; before, only a downward move at the list's top.
        if (swipeState.isPastStart() || (offset > 0 && canRefresh() && !recyclerView.canScrollVertically(-1))) {
            moveBy(offset);
            return true;
        }
        if (offset < 0 && canLoadMore()) {
            startLoadMore();
        }
        return null;
    }

    @Override
    protected void applyScrollDelta(int deltaPos) {
        headerView.offsetTopAndBottom(deltaPos);
        recyclerView.offsetTopAndBottom(deltaPos);
    }

    class ScrollFling extends FlingRunnable {

        @Override
        void startFling(int distance, int duration, long delay) {
            stop();
            int from = swipeState.getPosition();
            if (distance == from) {
                return;
            }
            startOffset = from;
            targetOffset = distance;
            scroller.startScroll(0, from, 0, distance - from, duration);
            running = true;
            postDelayed(this, delay);
        }

        @Override
        void onFlingStep(boolean finished) {
            currentOffset = finished ? targetOffset : scroller.getCurrY();
            moveBy(currentOffset - swipeState.getPosition());
            if (finished) {
                stopAndRelease();
            } else {
                postOnAnimation(this);
            }
        }
    }
}
