package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView under a refresh header (the app's PullRefreshView) that a pull brings down. It
 * holds the state that BaseSwipeLayout's pull logic works on; the header sits just above the list,
 * both shifted down by the pull position. With a load-more listener the list ends in the
 * controller's load-more row.
 */
public abstract class RefreshLayout extends ViewGroup {

    public interface PullListener {
        void onPullStart();
    }

    protected final RecyclerView recyclerView;
    protected final SwipeState swipeState = new SwipeState();
    protected final BaseRefreshView controller;
    protected final BaseRefreshView headerHandler;
    protected final View headerView;
    protected View footerView;
    protected int footerSize;
    // footer side: 0 top, 1 bottom, 2 left, 3 right
    protected int footerSide = 1;
    protected CompletionListener refreshListener;
    protected DualActionListener onLoadMoreListener;
    protected PullListener pullListener;
    protected WrapperAdapter wrapperAdapter;
    protected WrapperAdapter.LoadMoreListener adapterListener;
    protected int refreshState;
    protected int loadState;
    protected boolean hasMore = true;
    protected boolean showFooterWhenNoMore;
    protected boolean touchEnabledWhileRefreshing;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        controller = new PullRefreshView(context);
        headerHandler = controller;
        headerView = controller.getRefreshTarget();
        addView(headerView);
        // the load-more footer, which the adapter shows as its last row
        footerView = controller.createLoadMoreView(new FrameLayout(context));
        footerView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeState.setScale(controller.getDragRate());
    }

    public abstract boolean canRefresh();

    public abstract boolean canLoadMore();

    protected abstract void startRefresh();

    protected abstract void initAdapterListener();

    protected abstract void startLoadMore();

    protected abstract void finishRefresh();

    protected abstract void finishLoadMore();

    public abstract void setRefreshCompleted(boolean hasMore);

    public abstract void autoRefresh();

    public abstract void autoLoadMore();

    /**
     * Answers a move during a touch: null hands it on as usual, otherwise the value is returned.
     */
    protected abstract Boolean handleMove(MotionEvent ev);

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapperAdapter = new WrapperAdapter(adapter, onLoadMoreListener != null ? footerView : null);
        recyclerView.setAdapter(wrapperAdapter);
        initAdapterListener();
    }

    public void setOnRefreshListener(CompletionListener listener) {
        refreshListener = listener;
    }

    /**
     * Its onLoadMore is called when the list, scrolled to its end, is pulled up. Set it before
     * setAdapter, which gives the list its load-more row only with a listener.
     */
    public void setOnLoadMoreListener(DualActionListener listener) {
        onLoadMoreListener = listener;
    }

    protected boolean isVertical() {
        return true;
    }

    /**
     * Hides the load-more footer behind a negative padding, or shows it.
     */
    protected void resetFooter(boolean hide) {
        if (footerView != null) {
            footerView.setPadding(0, 0, 0, hide ? -footerSize : 0);
        }
    }

    protected void updateFooter() {
        if (footerView != null) {
            controller.setLoadingVisible(hasMore);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        recyclerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // a pull past the header's height starts the refresh
        swipeState.setCount(headerView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int position = swipeState.getPosition();
        headerView.layout(0, position - headerView.getMeasuredHeight(), r - l, position);
        recyclerView.layout(0, position, r - l, position + b - t);
    }
}
