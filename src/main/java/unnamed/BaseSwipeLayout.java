/*
 * Adds pull-to-refresh and load-more handling on top of RefreshLayout's RecyclerView, header and
 * footer. Touches go through dispatchTouchEvent into swipeState. moveBy turns a pull delta into a
 * clamped position, moves refreshState from 0 to 1 when the pull leaves zero, and passes the
 * change to applyScrollDelta and the header. On release, handleRelease starts the refresh (state
 * 2), closes the header once finishRefresh has set state 3, or flings back to zero, where tryReset
 * returns to 0. Load-more toggles loadState between 0 and 1 and slides the footer's padding with
 * settleAnimator, while the adapter listener keeps contentFilled and the excluded range current.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.Arrays;
import java.util.List;

abstract class BaseSwipeLayout extends RefreshLayout {

    /**
     * Animator for the footer padding. animatePadding ends a running one before replacing it, and
     * autoRefresh and autoLoadMore do nothing while it runs.
     */
    protected ValueAnimator settleAnimator;
    /**
     * Whether the laid-out items, without the footer, fill the list along its scrolling axis. It
     * is recomputed each time the extra view attaches, and it decides whether a finished load
     * hides the footer by padding or resets it.
     */
    private boolean contentFilled;
    /**
     * Set by autoRefresh and cleared by tryReset. isLoading reports it, so every isLoading check
     * in this class tests for an auto-refresh in progress.
     */
    protected boolean flinging;
    protected BaseSwipeLayout.FlingRunnable flingRunnable;
    /**
     * Latest ACTION_MOVE event. dispatchLongPress and sendDownEvent copy its times, coordinates
     * and meta state into synthetic events.
     */
    protected MotionEvent lastEvent;
    /**
     * Limits moveBy to one synthetic cancel per gesture. It is cleared on each ACTION_DOWN.
     */
    protected boolean longPressSent;
    // adapter range last reported by the wrapper adapter; its items are left out of the extent
    private int rangeStart;
    private int rangeCount;

    public BaseSwipeLayout(Context context) {
        super(context);
    }

    public BaseSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canRefresh() {
        // Refresh needs a controller, a header, a listener and a layout manager, and it is refused
        // while loadState is 1.
        if (controller == null || headerView == null || refreshListener == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager != null && loadState == 0;
    }

    /**
     * Load-more needs the footer to be present as the adapter's extra row, no load or refresh
     * under way, more data, and the end of the list on screen.
     */
    @Override
    public boolean canLoadMore() {
        if (controller == null || footerView == null || onLoadMoreListener == null || wrapperAdapter == null || !wrapperAdapter.hasExtraView()) {
            return false;
        }
        if (loadState == 1 || refreshState != 0) {
            return false;
        }
        // With nothing more to load the answer is false. If the content fills the view and the
        // footer should not stay, the footer is also hidden after one controller duration; with a
        // footerSize of 120 its padding slides to -120.
        if (!hasMore) {
            if (contentFilled && !showFooterWhenNoMore) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatePadding(-footerSize, null);
                    }
                }, controller.getDuration());
            }
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        // With no items, or just one, loading is allowed without a position check.
        if (layoutManager.getItemCount() <= 1) {
            return true;
        }
        // The end is reached when the first visible position plus the child count covers the item
        // count: first 17, 3 children and 20 items gives 20 >= 20, so true. For a layout manager
        // LayoutHelper does not handle, the first position is -1, so 3 children give 2, which is
        // not >= 20.
        int firstVisiblePosition = LayoutHelper.getFirstVisiblePosition(layoutManager, false);
        return firstVisiblePosition + layoutManager.getChildCount() >= layoutManager.getItemCount();
    }

    /**
     * Runs the parent's dispatch directly, skipping the pull handling. It is used for fallbacks
     * and for the synthetic events.
     */
    public boolean dispatchToSuper(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || recyclerView == null || headerView == null) {
            return dispatchToSuper(ev);
        }

        // While refreshState is 2, every touch is swallowed unless touchEnabledWhileRefreshing is
        // set.
        if (refreshState == 2 && !touchEnabledWhileRefreshing) {
            return false;
        }

        switch (ev.getAction()) {
            // On down: clear the cancel flag, record the start point and the current position, and
            // stop a running fling. Stopping may release the pull first. The event then still
            // reaches the children, and returning true keeps the gesture here.
            case MotionEvent.ACTION_DOWN:
                longPressSent = false;
                swipeState.beginDrag(ev.getX(), ev.getY());
                flingRunnable.stopIfRunning();
                dispatchToSuper(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                lastEvent = ev;
                swipeState.drag(ev.getX(), ev.getY());
                // A null result lets the move go on to the parent's dispatch; any other value
                // becomes the result of this call.
                Boolean consumed = handleMove(ev);
                if (consumed != null) {
                    return consumed;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swipeState.endDrag();
                // If the header is still pulled out on release, the pull is settled. When the
                // position changed during this gesture, the children get a synthetic ACTION_CANCEL
                // in place of the release, and the event is consumed.
                if (swipeState.isPastStart()) {
                    handleRelease();
                    if (swipeState.hasPositionChanged()) {
                        dispatchLongPress();
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return dispatchToSuper(ev);
    }

    /**
     * beginDrag runs first so a pull that qualifies becomes state 2 before the branch is chosen.
     * In state 2 a pull at or past count flings to count, in state 3 the header closes, and in any
     * other state it settles back to zero.
     */
    protected void handleRelease() {
        beginDrag();
        if (refreshState == 2) {
            if (swipeState.reachedCount()) {
                flingRunnable.startFling(swipeState.getCount(), controller.getDuration(), 0L);
            }
        } else if (refreshState == 3) {
            finishDrag();
        } else {
            settleToEdge();
        }
    }

    /**
     * Acts only in state 1. It switches to state 2 when the pull passes count during an
     * auto-refresh, or reaches total otherwise. With count 100 and currentScale 1.5, total is 150:
     * a hand pull must reach 150, an auto-refresh only 100.
     */
    protected void beginDrag() {
        if (refreshState != 1) {
            return;
        }
        if ((swipeState.reachedCount() && isLoading()) || swipeState.isPastEnd()) {
            refreshState = 2;
            startRefresh();
        }
    }

    /**
     * Both the header and refreshListener are notified only when a header handler exists.
     */
    @Override
    protected void startRefresh() {
        if (headerHandler != null) {
            headerHandler.onRefreshing();
            refreshListener.onComplete();
        }
    }

    /**
     * Nothing happens while the finger is still down. Otherwise it flings back to zero over the
     * controller's duration.
     */
    protected void settleToEdge() {
        if (swipeState.isDragging()) {
            return;
        }
        flingRunnable.startFling(0, controller.getDuration(), 0L);
    }

    /**
     * The order matters. The header is told first, the current position is marked, and the settle
     * fling starts. tryReset only succeeds at zero, so if the fling still has to close the header,
     * the reset happens later in moveBy when the position returns to zero.
     */
    protected void finishDrag() {
        headerHandler.onRefreshComplete();
        swipeState.markPosition();
        settleToEdge();
        tryReset();
    }

    /**
     * Only states 3 and 1 at position zero can reset; the controller is reset, refreshState goes
     * to 0 and the auto-refresh flag is cleared. It returns whether that happened.
     */
    protected boolean tryReset() {
        if ((refreshState != 3 && refreshState != 1) || !swipeState.isAtStart()) {
            return false;
        }
        controller.reset();
        refreshState = 0;
        flinging = false;
        return true;
    }

    /**
     * Sends the children an ACTION_CANCEL built from the last move event, with its event time
     * moved forward by the long-press timeout, then recycles it. Without a prior move event it
     * does nothing.
     */
    protected void dispatchLongPress() {
        if (lastEvent == null) {
            return;
        }
        MotionEvent event = lastEvent;
        long downTime = event.getDownTime();
        long eventTime = event.getEventTime() + ViewConfiguration.getLongPressTimeout();
        int action = MotionEvent.ACTION_CANCEL;
        float x = event.getX();
        float y = event.getY();
        int metaState = event.getMetaState();
        MotionEvent longPress = MotionEvent.obtain(downTime, eventTime, action, x, y, metaState);
        dispatchToSuper(longPress);
        longPress.recycle();
    }

    /**
     * Replays an ACTION_DOWN at the last move position so the children start a fresh gesture.
     * lastEvent must already be set; moveBy calls this only while dragging.
     */
    protected void sendDownEvent() {
        MotionEvent event = lastEvent;
        long downTime = event.getDownTime();
        int action = MotionEvent.ACTION_DOWN;
        float x = event.getX();
        float y = event.getY();
        int metaState = event.getMetaState();
        MotionEvent down = MotionEvent.obtain(downTime, event.getEventTime(), action, x, y, metaState);
        dispatchToSuper(down);
        down.recycle();
    }

    /**
     * Called from FlingRunnable.stopAndRelease. It releases a pull that is still out during an
     * auto-refresh.
     */
    protected void releaseIfAtEdge() {
        if (swipeState.isPastStart() && isLoading()) {
            handleRelease();
        }
    }

    /**
     * Called from FlingRunnable.stopIfRunning on touch down. It releases the auto-refresh pull
     * before the fling is dropped.
     */
    protected void releaseOnScroll() {
        if (swipeState.isPastStart() && isLoading()) {
            handleRelease();
        }
    }

    /**
     * Reports the auto-refresh flag, not loadState.
     */
    public boolean isLoading() {
        return flinging;
    }

    protected void moveBy(float deltaY) {
        // An upward move with the header already closed changes nothing.
        if (deltaY < 0 && swipeState.isAtStart()) {
            return;
        }

        // The new position is clamped at zero. From 40, a delta of -55 gives -15, which becomes 0.
        int pos = swipeState.getPosition() + (int) deltaY;
        if (swipeState.isNegative(pos)) {
            pos = 0;
        }
        swipeState.setPosition(pos);

        // The step is taken from the stored previous position, so a clamped move yields the real
        // change: 40 to 0 gives -40. A zero step stops here with no callbacks.
        int deltaPos = pos - swipeState.getPreviousPosition();
        if (deltaPos == 0) {
            return;
        }

        boolean isMoving = swipeState.isDragging();
        // The first real movement of a drag cancels the children's touch once.
        if (isMoving && !longPressSent && swipeState.hasPositionChanged()) {
            longPressSent = true;
            dispatchLongPress();
        }

        // Leaving zero while refreshState is 0 enters state 1 and notifies the header, then the
        // pull listener.
        if (swipeState.isStartEdge() && refreshState == 0) {
            refreshState = 1;
            headerHandler.onPullStart();
            if (pullListener != null) {
                pullListener.onPullStart();
            }
        }

        // Back at zero, a finished pull resets. If the finger is still down, a new down event
        // hands the rest of the drag to the children.
        if (swipeState.isEndEdge()) {
            tryReset();
            if (isMoving) {
                sendDownEvent();
            }
        }

        // During an auto-refresh, crossing count in this step starts the refresh: previous 90 and
        // position 105 with count 100 qualifies.
        if (refreshState == 1 && swipeState.isPassingCount() && isLoading()) {
            beginDrag();
        }
        // The subclass applies the pixel step first; the header then gets the progress, which is
        // clamped to 1.
        applyScrollDelta(deltaPos);
        headerHandler.onPositionChange(swipeState.getProgress(), swipeState.getPosition(), refreshState, swipeState);
    }

    /**
     * Subclasses move the views by the given change in pull position.
     */
    protected abstract void applyScrollDelta(int deltaPos);

    /**
     * Drives the pull position over time with a Scroller. Each run advances the scroller and
     * passes onFlingStep whether it has finished. Subclasses supply startFling and onFlingStep and
     * post the runnable on this view.
     */
    abstract class FlingRunnable implements Runnable {
        boolean running;
        int startOffset;
        int currentOffset;
        int targetOffset;
        Scroller scroller;

        public FlingRunnable() {
            this.running = false;
            this.scroller = new Scroller(BaseSwipeLayout.this.getContext());
        }

        abstract void startFling(int distance, int duration, long delay);

        abstract void onFlingStep(boolean finished);

        /**
         * computeScrollOffset returns false once the scroll is over, so either condition reports
         * the last step.
         */
        @Override
        public void run() {
            onFlingStep(!scroller.computeScrollOffset() || scroller.isFinished());
        }

        /**
         * Drops the fling, then releases a pull that is still out during an auto-refresh.
         */
        void stopAndRelease() {
            reset();
            BaseSwipeLayout.this.releaseIfAtEdge();
        }

        /**
         * Clears the flags and removes pending posts of this runnable. It leaves the Scroller
         * untouched.
         */
        void reset() {
            this.running = false;
            this.targetOffset = 0;
            BaseSwipeLayout.this.removeCallbacks(this);
        }

        /**
         * Also forces the Scroller to finish. onDetachedFromWindow calls it so no posted step runs
         * after detaching.
         */
        void stop() {
            reset();
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
        }

        boolean isRunning() {
            return running;
        }

        /**
         * Acts only if a fling is running. The order is: finish the scroller, release the pull,
         * then clear the flags and callbacks.
         */
        void stopIfRunning() {
            if (running) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                releaseOnScroll();
                reset();
            }
        }
    }

    /**
     * cancel leaves the footer padding at its current value, whereas animatePadding uses end,
     * which jumps to the final value.
     */
    protected void cancelSettleAnimator() {
        if (settleAnimator != null && settleAnimator.isRunning()) {
            settleAnimator.cancel();
        }
    }

    @Override
    protected void initAdapterListener() {
        // When the extra view attaches, any footer slide stops, contentFilled is measured without
        // the footer, the footer is reset, and the excluded range is cleared. Removals and moves
        // in the wrapped adapter later refill the range through onRangeChanged.
        adapterListener = new WrapperAdapter.LoadMoreListener() {
            @Override
            public void onExtraAttached(RecyclerView.ViewHolder holder) {
                cancelSettleAnimator();
                contentFilled = checkContentFilled(false);
                resetFooter(false);
                rangeStart = 0;
                rangeCount = 0;
            }

            @Override
            public void onExtraBound(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void onExtraBoundWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            }

            @Override
            public void onExtraDetached(RecyclerView.ViewHolder holder) {
            }

            @Override
            public void onRangeChanged(int positionStart, int itemCount) {
                rangeStart = positionStart;
                rangeCount = itemCount;
            }
        };
        // Without a wrapper adapter the listener is built but not registered.
        if (wrapperAdapter != null) {
            wrapperAdapter.setLoadMoreListener(adapterListener);
        }
    }

    /**
     * Refused while already loading, without a listener or controller, or when there is no more
     * data.
     */
    @Override
    protected void startLoadMore() {
        if (loadState == 1) {
            return;
        }
        if (onLoadMoreListener == null || controller == null) {
            return;
        }
        if (!hasMore) {
            return;
        }
        // The state is set before the footer update and the callback, so updateFooter already
        // shows loading and a repeat call returns early.
        loadState = 1;
        updateFooter();
        onLoadMoreListener.onLoadMore();
        scrollToLast();
    }

    /**
     * Acts only in state 2 and moves to state 3. The header closes now unless an auto-refresh
     * fling is still running; in that case handleRelease closes it, because it runs finishDrag in
     * state 3.
     */
    @Override
    protected void finishRefresh() {
        if (refreshState == 2 && refreshListener != null && controller != null) {
            refreshState = 3;
            if (!flingRunnable.isRunning() || !isLoading()) {
                finishDrag();
            }
        }
    }

    /**
     * Acts only while loading and returns loadState to 0. When content fills the view the footer
     * slides out, except when showFooterWhenNoMore is set and nothing more is left, where it is
     * reset with false. When content does not fill, it is reset with true.
     */
    @Override
    protected void finishLoadMore() {
        if (loadState == 1 && onLoadMoreListener != null && controller != null) {
            loadState = 0;
            updateFooter();
            if (showFooterWhenNoMore) {
                if (contentFilled) {
                    if (hasMore) {
                        animatePadding(-footerSize, null);
                    } else {
                        resetFooter(false);
                    }
                } else {
                    resetFooter(true);
                }
            } else {
                if (contentFilled) {
                    animatePadding(-footerSize, null);
                } else {
                    resetFooter(true);
                }
            }
        }
    }

    /**
     * Stops the fling so no posted step runs after detaching.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flingRunnable != null) {
            flingRunnable.stop();
        }
    }

    /**
     * hasMore is stored first so both finish paths see it. The footer is refreshed here only when
     * idle, because finishLoadMore refreshes it otherwise. Each finish call does nothing unless
     * its own state is active.
     */
    @Override
    public void setRefreshCompleted(boolean hasMore) {
        this.hasMore = hasMore;
        if (loadState == 0) {
            updateFooter();
        }
        finishLoadMore();
        finishRefresh();
    }

    /**
     * Runs only when fully idle, with no fling or footer slide running.
     */
    @Override
    public void autoRefresh() {
        if (recyclerView == null || controller == null || controller.getRefreshTarget() == null) {
            return;
        }
        if (refreshState != 0 || loadState != 0 || refreshListener == null) {
            return;
        }

        if (flingRunnable.isRunning()) {
            return;
        }

        if (settleAnimator != null && settleAnimator.isRunning()) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The list jumps to the top, and the fling toward total waits 10 ms per position that
            // was first completely visible: position 30 waits 300 ms. The auto-refresh flag lets
            // the pull start the refresh on passing count.
            int firstPosition = LayoutHelper.getFirstVisiblePosition(layoutManager, true);
            layoutManager.scrollToPosition(0);
            flingRunnable.startFling(swipeState.getTotal(), controller.getDuration(), 10 * firstPosition);
            flinging = true;
        }
    }

    /**
     * Runs only when idle, with the extra view present and no fling or footer slide. The smooth
     * scroll to the last item starts, and loading begins at once without waiting for it.
     */
    @Override
    public void autoLoadMore() {
        if (recyclerView == null || controller == null || wrapperAdapter == null || !wrapperAdapter.hasExtraView()) {
            return;
        }
        if (refreshState != 0 || loadState != 0) {
            return;
        }

        if (flingRunnable.isRunning()) {
            return;
        }

        if (settleAnimator != null && settleAnimator.isRunning()) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.getItemCount() > 0) {
            layoutManager.smoothScrollToPosition(recyclerView, null, layoutManager.getItemCount() - 1);
            startLoadMore();
        }
    }

    /**
     * When the content does not fill the view, the footer is reset first, then the list
     * smooth-scrolls to its last item.
     */
    private void scrollToLast() {
        if (!contentFilled) {
            resetFooter(false);
        }

        if (recyclerView != null) {
            RecyclerView.LayoutManager lmgb = recyclerView.getLayoutManager();
            if (lmgb != null && lmgb.getItemCount() > 0) {
                lmgb.smoothScrollToPosition(recyclerView, null, lmgb.getItemCount() - 1);
            }
        }
    }

    /**
     * Adds up the laid-out children column by column: child j*spanCount+i goes to column i.
     * Children outside the child count come back null and are skipped. Skipped too are the footer,
     * unless includeExtraView is set, and children whose adapter position lies in the last
     * reported range. With 5 children of 100 px and 2 spans, the columns hold 300 and 200, so 200
     * is returned.
     */
    private int getMinItemExtent(boolean includeExtraView) {
        int extent = 0;
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                int itemCount = lm.getChildCount();
                if (itemCount == 0) {
                    return 0;
                }
                int spanCount = 1;
                if (lm instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) lm).getSpanCount();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
                }
                // Ceiling division: 5 children over 2 spans give 3 rows.
                int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
                int[] itemExtents = new int[spanCount];
                Arrays.fill(itemExtents, 0);
                for (int j = 0; j < rowCount; j++) {
                    for (int i = 0; i < spanCount; i++) {
                        View child = lm.getChildAt(j * spanCount + i);
                        if (child == null) {
                            continue;
                        }
                        if (!includeExtraView && child == footerView) {
                            continue;
                        }
                        int adapterPosition = lm.getPosition(child);
                        // With rangeCount 0 no position is excluded.
                        if (adapterPosition > -1 && adapterPosition >= rangeStart && adapterPosition < rangeStart + rangeCount) {
                            continue;
                        }
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                        itemExtents[i] += isVertical() ? lm.getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin : lm.getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                    }
                }
                // the shortest column decides whether the content fills the view
                Arrays.sort(itemExtents);
                extent = itemExtents[0];
            }
        }
        return extent;
    }

    /**
     * Compares the smallest column extent with the list's measured height or width. A height of
     * 1000 and an extent of 800 gives false. It is also false without a load-more listener or
     * while refreshState is 2.
     */
    public boolean checkContentFilled(boolean includeExtraView) {
        int size = isVertical() ? recyclerView.getMeasuredHeight() : recyclerView.getMeasuredWidth();
        boolean filled = getMinItemExtent(includeExtraView) >= size;

        return onLoadMoreListener != null && refreshState != 2 && filled;
    }

    protected void animatePadding(int toArg, @Nullable Animator.AnimatorListener listener) {

        int curPaddingValue = 0;
        // footer side: 0 top, 1 bottom, 2 left, 3 right
        switch (footerSide) {
            case 0:
                curPaddingValue = footerView.getPaddingTop();
                break;
            case 1:
                curPaddingValue = footerView.getPaddingBottom();
                break;
            case 2:
                curPaddingValue = footerView.getPaddingLeft();
                break;
            case 3:
                curPaddingValue = footerView.getPaddingRight();
                break;
        }

        // Padding at or below -footerSize means the footer is already hidden, so nothing starts.
        if (curPaddingValue <= -footerSize) {
            return;
        }

        // end moves a running slide to its final value, so the new one starts from settled
        // padding.
        if (settleAnimator != null && settleAnimator.isRunning()) {
            settleAnimator.end();
        }

        settleAnimator = ValueAnimator.ofInt(curPaddingValue, toArg);
        settleAnimator.setDuration(controller.getDuration());
        // Each frame sets only the padding on the footer's side and zeroes the other three.
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                footerView.setPadding(
                        footerSide == 2 ? value : 0,
                        footerSide == 0 ? value : 0,
                        footerSide == 3 ? value : 0,
                        footerSide == 1 ? value : 0

                );
            }
        });

        if (listener != null) {
            settleAnimator.addListener(listener);
        }
        // The start is posted, so it runs after this call returns on the view's thread.
        post(new Runnable() {
            @Override
            public void run() {
                settleAnimator.start();
            }
        });
    }
}
