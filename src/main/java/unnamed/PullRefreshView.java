/*
 * Supplies the header and footer views and their animations for a BaseRefreshView pull-to-refresh
 * and load-more container. createRefreshView and createLoadMoreView inflate layouts and keep the
 * views later rotated, moved or toggled, so they must run before onRefreshing, onMove,
 * setLoadingVisible or setOnLoadMoreListener. While refreshing, the header spins without end
 * through one reused LoopAnimator; while pulling, its first two children move apart by up to
 * maxPullDistance each.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.seldevex.limi.limi_learn_teacherapp.R;

/**
 * 上拉加载，下拉刷新
 */

public class PullRefreshView extends BaseRefreshView {

    /**
     * Called when the footer's loading view is tapped.
     */
    public interface LoadMoreListener{
        void onLoadMore();
    }

    /**
     * Footer children; setLoadingVisible shows exactly one of them.
     */
    protected View loadingView;
    protected View noMoreView;


    private ViewGroup refreshView;
    /**
     * Cap in pixels for how far each header child moves in onMove.
     */
    private int maxPullDistance;
    LoopAnimator loopAnimator;

    public PullRefreshView(Context context) {
        super(context);
        // Half the difference of two dimension resources, truncated to int; e.g. 48 px and 14 px
        // would give 17.
        maxPullDistance = (int) ((this.context.getResources().getDimensionPixelSize(R.dimen.dp_24) - this.context.getResources().getDimensionPixelSize(R.dimen.dp_7)) * 0.5);
        setBackgroundRes(R.color.app_back);
        setDragRate(2);
        setSpeedRatio(1);
    }

    @Override
    public View createRefreshView(ViewGroup contentView) {
        // With a non-null root, View.inflate attaches the layout to contentView and returns that
        // root, so the lookup searches the whole content view.
        View view =  View.inflate(context, R.layout.vertiacl_refresh_view, contentView);
        refreshView = (ViewGroup) view.findViewById(R.id.refresh);
        return view;
    }

    @Override
    public View createLoadMoreView(ViewGroup contentView) {
        View view =  View.inflate(context, R.layout.vertiacl_load_more_view, contentView);
        loadingView = view.findViewById(R.id.liner_loading);
        noMoreView = view.findViewById(R.id.liner_no_more);
        return view;
    }

    @Override
    public void onReset() {
        // Puts back the rotation that the spinning animation may have left mid-turn.
        refreshView.setRotation(0);
    }

    @Override
    public void onRefreshing() {
        // Pivot at the centre, from the measured size at the time refreshing starts, so the view
        // spins in place.
        refreshView.setPivotX((float) refreshView.getMeasuredWidth() * 0.5f);
        refreshView.setPivotY((float) refreshView.getMeasuredHeight() * 0.5f);

        // Created once and reused; a repeat count of -1 makes it loop, restarting from 0 to 360
        // degrees each second.
        if (loopAnimator == null){
            loopAnimator = LoopAnimator.ofFloat(refreshView, "rotation", 0, 360);
            loopAnimator.setDuration(1000);
            loopAnimator.setRepeatCount(-1);
            loopAnimator.setRepeatMode(ValueAnimator.RESTART);
        }

        // A running animator is stopped first and then started again.
        if (loopAnimator.isRunning()){
            loopAnimator.stop();
        }
        loopAnimator.start();
    }

    @Override
    public void onRefreshStop() {
        if (null != loopAnimator && loopAnimator.isRunning()){
            loopAnimator.stop();
        }
    }

    @Override
    public void onMove(float offsetX, float offsetY, int distanceX, SwipeState state) {
        // Acts only when distanceX equals 1 and the state is not at the start edge.
        if (distanceX == 1 && !state.isStartEdge()){
            // How far the shifted header top lies below the content height, e.g. offsetY 30, getY
            // 500 and height 520 give 10, so the children move 10 px apart; larger values stop at
            // maxPullDistance.
            float y = offsetY + refreshView.getY() - contentView.getMeasuredHeight();
            if (y > 0.0f){
                if (y >= maxPullDistance){
                    y = maxPullDistance;
                }
                // Child 0 moves up and child 1 moves down, so the header layout needs at least two
                // children.
                ViewCompat.setTranslationY(refreshView.getChildAt(0), -y);
                ViewCompat.setTranslationY(refreshView.getChildAt(1), y);
            } else {
                ViewCompat.setTranslationY(refreshView.getChildAt(0), 0);
                ViewCompat.setTranslationY(refreshView.getChildAt(1), 0);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean b) {

        // True shows the loading view and hides the no-more view; false does the opposite.
        if (b){
            loadingView.setVisibility(View.VISIBLE);
            noMoreView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRefreshEnabled(boolean b) {

    }

    /**
     * Only the loading view gets the click handler; a null listener is tolerated when the click
     * happens.
     */
    public void setOnLoadMoreListener(final LoadMoreListener listener){

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onLoadMore();
                }
            }
        });
    }
}
