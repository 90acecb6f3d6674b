package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The refresh header of a RefreshLayout. The layout drives it through getDuration, reset,
 * onPullStart, onPositionChange, onRefreshing and onRefreshComplete; a subclass inflates its views
 * into contentView and draws each state.
 */
public abstract class BaseRefreshView {

    private static final int BASE_DURATION = 300;

    protected final Context context;
    protected final ViewGroup contentView;
    private boolean created;
    private float dragRate = 1.8f;
    private int speedRatio = 1;

    public BaseRefreshView(Context context) {
        this.context = context;
        contentView = new FrameLayout(context);
    }

    public abstract View createRefreshView(ViewGroup contentView);

    public abstract View createLoadMoreView(ViewGroup contentView);

    public abstract void onReset();

    public abstract void onRefreshing();

    public abstract void onRefreshStop();

    public abstract void onMove(float offsetX, float offsetY, int distanceX, SwipeState state);

    public abstract void setLoadingVisible(boolean b);

    public abstract void onLoadComplete();

    public abstract void onRefreshEnabled(boolean b);

    public void setBackgroundRes(int resId) {
        contentView.setBackgroundResource(resId);
    }

    /**
     * A finger move of dragRate pixels pulls the header by one.
     */
    public void setDragRate(float dragRate) {
        this.dragRate = dragRate;
    }

    public float getDragRate() {
        return dragRate;
    }

    /**
     * Settling runs speedRatio times as fast as the base 300 ms.
     */
    public void setSpeedRatio(int speedRatio) {
        this.speedRatio = speedRatio;
    }

    public int getDuration() {
        return BASE_DURATION / speedRatio;
    }

    public View getRefreshTarget() {
        if (!created) {
            created = true;
            createRefreshView(contentView);
        }
        return contentView;
    }

    public void reset() {
        onReset();
    }

    public void onPullStart() {
    }

    public void onPositionChange(float progress, int position, int refreshState, SwipeState state) {
        onMove(state.getOffsetX(), position, refreshState, state);
    }

    public void onRefreshComplete() {
        onRefreshStop();
    }
}
